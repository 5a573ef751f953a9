// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * There is no off-hand slot in this stub, unlike the player inventory of a 1.9 server, which has
 * one beside the hotbar, storage and armour.
 */
public class CraftPlayerInventory extends CraftInventory implements PlayerInventory {
    private final ItemStack[] armor = new ItemStack[4];
    private int held;

    public CraftPlayerInventory() { super(36, "container.inventory", InventoryType.PLAYER); }

    @Override public ItemStack[] getArmorContents() {
        ItemStack[] copy = new ItemStack[4];
        for (int i = 0; i < 4; i++) copy[i] = armor[i] == null ? null : armor[i].clone();
        return copy;
    }

    @Override public void setArmorContents(ItemStack[] contents) {
        for (int i = 0; i < 4; i++) armor[i] = i < contents.length && contents[i] != null ? contents[i].clone() : null;
    }

    @Override public ItemStack getBoots() { return armor[0]; }
    @Override public ItemStack getLeggings() { return armor[1]; }
    @Override public ItemStack getChestplate() { return armor[2]; }
    @Override public ItemStack getHelmet() { return armor[3]; }
    @Override public void setBoots(ItemStack item) { armor[0] = item == null ? null : item.clone(); }
    @Override public void setChestplate(ItemStack item) { armor[2] = item == null ? null : item.clone(); }
    @Override public void setHelmet(ItemStack item) { armor[3] = item == null ? null : item.clone(); }

    /** The stack in the held hotbar slot itself, or air for an empty hand. */
    @Override public ItemStack getItemInHand() { return items[held] == null ? new ItemStack(Material.AIR) : items[held]; }

    @Override public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        held = slot;
    }
}
