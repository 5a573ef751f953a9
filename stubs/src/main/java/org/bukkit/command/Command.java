// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.command;

/** A command a plug-in declares in its plugin.yml. */
public class Command {
    private final String name;
    private final String usage;

    public Command(String name, String usage) { this.name = name; this.usage = usage; }

    public String getName() { return name; }
    public String getUsage() { return usage; }
}
