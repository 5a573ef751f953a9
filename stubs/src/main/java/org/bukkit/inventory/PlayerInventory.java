// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.inventory;

/** 36 slots (0 to 8 the hotbar) and four armour slots, ordered boots, leggings, chestplate, helmet. */
public interface PlayerInventory extends Inventory {
    ItemStack[] getArmorContents();
    void setArmorContents(ItemStack[] items);
    ItemStack getHelmet();
    ItemStack getChestplate();
    ItemStack getLeggings();
    ItemStack getBoots();
    void setHelmet(ItemStack item);
    void setChestplate(ItemStack item);
    void setBoots(ItemStack item);
    ItemStack getItemInHand();
    void setHeldItemSlot(int slot);
}
