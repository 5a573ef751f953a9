// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"), ENDER_CHEST(27, "Ender Chest"), ENCHANTING(2, "Enchanting"), ANVIL(3, "Repairing"),
    WORKBENCH(10, "Crafting"), PLAYER(36, "Player");

    private final int size;
    private final String title;

    InventoryType(int size, String title) { this.size = size; this.title = title; }

    public int getDefaultSize() { return size; }
    public String getDefaultTitle() { return title; }
}
