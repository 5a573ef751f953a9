// Stand-in for a Minecraft 1.9 server, written for EnderWar: the server's own record of a connected player.
package net.minecraft.server.v1_9_R2;

public class EntityPlayer {
    /** The client's ping in milliseconds. */
    public int ping;
    /** The client's language, such as en_US. */
    public String locale;

    public EntityPlayer(String locale, int ping) { this.locale = locale; this.ping = ping; }
}
