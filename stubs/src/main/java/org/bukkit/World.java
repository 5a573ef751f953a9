// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

import java.util.List;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    /** The height of the first air block above the highest solid block of the column. */
    int getHighestBlockYAt(int x, int z);
    boolean createExplosion(Location loc, float power);
    Item dropItemNaturally(Location loc, ItemStack item);
    List<Entity> getEntities();
    void playSound(Location loc, Sound sound, float volume, float pitch);
    void playEffect(Location loc, Effect effect, int data, int radius);
    void setTime(long time);
}
