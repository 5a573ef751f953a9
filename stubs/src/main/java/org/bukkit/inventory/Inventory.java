// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    int getSize();
    String getName();
    String getTitle();
    InventoryType getType();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack item);
    /** Stacks onto similar items, then fills empty slots; returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    /** Takes the given amounts of similar items; returns what was not found, by argument index. */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);
    /** Removes every stack equal to the item. */
    void remove(ItemStack item);
    ItemStack[] getContents();
    void setContents(ItemStack[] items);
    void clear();
}
