// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.event;

/**
 * Something that happened on the server. The stand-in dispatches by type alone, so every event
 * shares one handler list; the cancelled flag lives here and Cancellable events expose it.
 */
public abstract class Event {
    private static final HandlerList ALL = new HandlerList();
    private boolean cancelled;

    public HandlerList getHandlers() { return ALL; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
