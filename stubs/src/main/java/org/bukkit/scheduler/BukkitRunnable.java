// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.plugin.Plugin;

/** A task the server's tick loop runs: first after delay ticks, then every period ticks until cancelled. */
public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        ((CraftServer) Bukkit.getServer()).schedule(this, delay, period);
    }

    /** Stops later runs; a run in progress goes on to its end. */
    public void cancel() { cancelled = true; }

    public boolean isCancelled() { return cancelled; }
}
