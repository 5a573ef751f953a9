// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the inventory the player has open. */
public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity who;
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(HumanEntity who, int slot) {
        this.who = who;
        this.inventory = who.getOpenInventory() == null ? who.getInventory() : who.getOpenInventory().getTopInventory();
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() { return who; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getCurrentItem() { return inventory.getItem(slot); }
}
