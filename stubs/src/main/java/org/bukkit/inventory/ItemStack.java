// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private CraftItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    /** The damage value, which also tells kinds of one item apart (dyes, skulls, spawn eggs). */
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }

    /** A copy of the item's meta; null for air. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta == null ? new CraftItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta m) {
        meta = m == null ? null : ((CraftItemMeta) m).clone();
        return true;
    }

    /** Equal but for the amount. */
    public boolean isSimilar(ItemStack o) {
        return o != null && o.type == type && o.durability == durability
                && Objects.equals(o.meta == null ? new CraftItemMeta() : o.meta, meta == null ? new CraftItemMeta() : meta);
    }

    @Override public boolean equals(Object o) { return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount; }
    @Override public int hashCode() { return Objects.hash(type, durability, amount); }

    @Override public ItemStack clone() {
        ItemStack i = new ItemStack(type, amount);
        i.durability = durability;
        i.setItemMeta(meta);
        return i;
    }

    @Override public String toString() { return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}"; }
}
