// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
    private final Entity clicked;

    public PlayerInteractEntityEvent(Player who, Entity clicked) { super(who); this.clicked = clicked; }

    public Entity getRightClicked() { return clicked; }
}
