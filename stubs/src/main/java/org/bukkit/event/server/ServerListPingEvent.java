// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.event.server;

import org.bukkit.event.Event;

/** The server list asks for the message of the day. */
public class ServerListPingEvent extends Event {
    private String motd;

    public ServerListPingEvent(String motd) { this.motd = motd; }

    public String getMotd() { return motd; }
    public void setMotd(String motd) { this.motd = motd; }
}
