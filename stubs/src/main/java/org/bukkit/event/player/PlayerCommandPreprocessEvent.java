// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** A command line, slash included, before it runs; cancelled, it does not run. */
public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
    private final String message;

    public PlayerCommandPreprocessEvent(Player player, String message) { super(player); this.message = message; }

    public String getMessage() { return message; }
}
