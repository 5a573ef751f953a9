// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit;

/** Names the world that Bukkit.createWorld loads, or makes when its folder is missing. */
public class WorldCreator {
    private final String name;

    public WorldCreator(String name) { this.name = name; }
    public String name() { return name; }
}
