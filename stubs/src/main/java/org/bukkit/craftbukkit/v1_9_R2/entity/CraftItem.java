// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    private final ItemStack stack;

    public CraftItem(Location location, ItemStack stack) { super(location, UUID.randomUUID()); this.stack = stack; }

    @Override public ItemStack getItemStack() { return stack; }
}
