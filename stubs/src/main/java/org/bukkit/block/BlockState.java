// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public interface BlockState {
    Material getType();
    World getWorld();
    int getX();
    int getY();
    int getZ();
    /** Writes the snapshot back to the world. */
    boolean update();
}
