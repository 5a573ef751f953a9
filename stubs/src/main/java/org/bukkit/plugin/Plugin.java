// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
    PluginDescriptionFile getDescription();
    boolean isEnabled();
}
