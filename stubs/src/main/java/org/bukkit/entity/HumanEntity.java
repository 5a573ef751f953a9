// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
    String getName();
    @Override PlayerInventory getInventory();
    GameMode getGameMode();
    void setGameMode(GameMode mode);
    InventoryView openInventory(Inventory inventory);
    /** Opens a crafting grid; with force, no workbench block needs to stand at the location. */
    InventoryView openWorkbench(Location location, boolean force);
    /** The open inventory view, or null when only the player's own inventory is shown. */
    InventoryView getOpenInventory();
    void closeInventory();
    /** The held stack; an empty hand holds AIR. */
    ItemStack getItemInHand();
}
