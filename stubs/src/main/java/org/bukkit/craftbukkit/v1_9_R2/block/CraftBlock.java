// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.inventory.ItemStack;

public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x, y, z;

    public CraftBlock(CraftWorld world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    @Override public Material getType() { return world.getType(x, y, z); }
    @Override public void setType(Material type) { world.setType(x, y, z, type); }
    @Override public World getWorld() { return world; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getZ() { return z; }
    @Override public Location getLocation() { return new Location(world, x, y, z); }

    @Override public BlockState getState() {
        Material type = getType();
        return type == Material.WALL_SIGN || type == Material.SIGN_POST ? new SignState(this) : new State(this);
    }

    @Override public boolean breakNaturally() {
        Material type = getType();
        if (type == Material.AIR) return false;
        setType(Material.AIR);
        // The block's own type is dropped, signs aside, while CraftBukkit drops what breaking the
        // block yields, such as dirt for grass.
        world.dropItemNaturally(getLocation(), new ItemStack(type == Material.WALL_SIGN || type == Material.SIGN_POST ? Material.SIGN : type));
        return true;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CraftBlock)) return false;
        CraftBlock b = (CraftBlock) o;
        return b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }

    @Override public String toString() { return "CraftBlock{" + world.getName() + "," + x + "," + y + "," + z + "=" + getType() + "}"; }

    /** A snapshot of a plain block. */
    private static class State implements BlockState {
        protected final CraftBlock block;
        private final Material type;

        State(CraftBlock block) { this.block = block; this.type = block.getType(); }

        @Override public Material getType() { return type; }
        @Override public World getWorld() { return block.world; }
        @Override public int getX() { return block.x; }
        @Override public int getY() { return block.y; }
        @Override public int getZ() { return block.z; }

        /** A plain snapshot has nothing to write back; false once the block has become another type. */
        @Override public boolean update() { return block.getType() == type; }
    }

    /** A snapshot of a sign and its lines; update writes the lines back while the block is still a sign. */
    private static class SignState extends State implements Sign {
        private final String[] lines;

        SignState(CraftBlock block) { super(block); lines = block.world.getSignLines(block.x, block.y, block.z).clone(); }

        @Override public String getLine(int index) { return lines[index]; }
        @Override public void setLine(int index, String line) { lines[index] = line; }

        @Override public boolean update() {
            if (!super.update()) return false;
            System.arraycopy(lines, 0, block.world.getSignLines(block.x, block.y, block.z), 0, 4);
            return true;
        }
    }
}
