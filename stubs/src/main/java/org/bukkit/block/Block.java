// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** One block position of a world; blocks at the same position are equal. */
public interface Block {
    Material getType();
    void setType(Material type);
    World getWorld();
    int getX();
    int getY();
    int getZ();
    Location getLocation();
    /** A snapshot of the block: a Sign for sign blocks. */
    BlockState getState();
    /** Turns the block to air and drops it as an item. */
    boolean breakNaturally();
}
