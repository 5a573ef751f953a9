// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit;

/** A player known by name, online or not; scoreboards key their entries by it. */
public interface OfflinePlayer {
    String getName();
}
