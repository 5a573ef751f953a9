// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Slots of item stacks; a stack holds at most 64 and every stored stack is the inventory's own copy. */
public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final String title;
    private final InventoryType type;

    public CraftInventory(int size, String title, InventoryType type) {
        this.items = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    @Override public int getSize() { return items.length; }
    @Override public String getName() { return title; }
    @Override public String getTitle() { return title; }
    @Override public InventoryType getType() { return type; }
    @Override public ItemStack getItem(int slot) { return items[slot]; }

    @Override public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    @Override public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < add.length; a++) {
            int amount = add[a].getAmount();
            for (int i = 0; i < items.length && amount > 0; i++) {
                // Every material stacks to 64 here, unlike Bukkit, which caps a stack at its
                // material's own maximum, such as 16 for ender pearls.
                if (items[i] != null && items[i].isSimilar(add[a]) && items[i].getAmount() < 64) {
                    int n = Math.min(amount, 64 - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + n);
                    amount -= n;
                }
            }
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] == null) {
                    items[i] = add[a].clone();
                    items[i].setAmount(Math.min(amount, 64));
                    amount -= items[i].getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = add[a].clone();
                rest.setAmount(amount);
                left.put(a, rest);
            }
        }
        return left;
    }

    @Override public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int r = 0; r < remove.length; r++) {
            int amount = remove[r].getAmount();
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] != null && items[i].isSimilar(remove[r])) {
                    int n = Math.min(amount, items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() - n);
                    if (items[i].getAmount() == 0) items[i] = null;
                    amount -= n;
                }
            }
            if (amount > 0) {
                ItemStack rest = remove[r].clone();
                rest.setAmount(amount);
                left.put(r, rest);
            }
        }
        return left;
    }

    @Override public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (item.equals(items[i])) items[i] = null;
        }
    }

    @Override public ItemStack[] getContents() {
        ItemStack[] copy = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) copy[i] = items[i] == null ? null : items[i].clone();
        return copy;
    }

    @Override public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) throw new IllegalArgumentException("Too many items for the inventory");
        for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    @Override public void clear() {
        for (int i = 0; i < items.length; i++) items[i] = null;
    }
}
