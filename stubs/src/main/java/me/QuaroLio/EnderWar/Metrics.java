// Stand-in for the client of the plug-in statistics service, which cannot be reached here: it
// contacts nothing and sends no statistics. Written for EnderWar from what it calls.
package me.QuaroLio.EnderWar;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
    private final Plugin plugin;

    public Metrics(Plugin plugin) throws IOException {
        this.plugin = plugin;
    }

    /** Returns whether statistics are being sent: never, without the service. */
    public boolean start() {
        System.out.println("[" + plugin.getName() + "] Metrics: no statistics service is reachable; nothing is sent");
        return false;
    }
}
