// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

/** Channels on which plug-ins may send messages through a player's connection. */
public interface Messenger {
    void registerOutgoingPluginChannel(Plugin plugin, String channel);
    boolean isOutgoingChannelRegistered(Plugin plugin, String channel);
}
