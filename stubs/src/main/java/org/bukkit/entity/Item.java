// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** An item stack lying on the ground. */
public interface Item extends Entity {
    ItemStack getItemStack();
}
