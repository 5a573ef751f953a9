// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_9_R2.block.CraftBlock;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftItem;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** A flat world held in memory: bedrock at 0, dirt up to 62, grass at 63, air above, as changed. */
public class CraftWorld implements World {
    public static final int GROUND = 63;

    private final CraftServer server;
    private final String name;
    private final Map<Long, Material> blocks = new HashMap<>();
    private final Map<Long, String[]> signs = new HashMap<>();
    private final List<Entity> items = new ArrayList<>();
    private long time;

    public CraftWorld(CraftServer server, String name) { this.server = server; this.name = name; }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public Material getType(int x, int y, int z) {
        Material m = blocks.get(key(x, y, z));
        if (m != null) return m;
        return y < 0 || y > GROUND ? Material.AIR : y == 0 ? Material.BEDROCK : y == GROUND ? Material.GRASS : Material.DIRT;
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(key(x, y, z), type);
        if (type != Material.WALL_SIGN && type != Material.SIGN_POST) signs.remove(key(x, y, z));
    }

    /** The four lines of the sign at that place, as the world keeps them. */
    public String[] getSignLines(int x, int y, int z) {
        return signs.computeIfAbsent(key(x, y, z), k -> new String[] { "", "", "", "" });
    }

    public Location getSpawnLocation() { return new Location(this, 0.5, getHighestBlockYAt(0, 0), 0.5); }

    @Override public String getName() { return name; }

    @Override public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }

    @Override public int getHighestBlockYAt(int x, int z) {
        for (int y = 255; y >= 0; y--) {
            if (getType(x, y, z) != Material.AIR) return y + 1;
        }
        return 0;
    }

    /** Turns every block within the power's radius to air, bedrock aside. */
    @Override public boolean createExplosion(Location loc, float power) {
        int r = (int) Math.ceil(power);
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    int bx = loc.getBlockX() + x, by = loc.getBlockY() + y, bz = loc.getBlockZ() + z;
                    if (x * x + y * y + z * z <= power * power && getType(bx, by, bz) != Material.BEDROCK) setType(bx, by, bz, Material.AIR);
                }
            }
        }
        return true;
    }

    @Override public Item dropItemNaturally(Location loc, ItemStack item) {
        CraftItem i = new CraftItem(loc.clone(), item.clone());
        items.add(i);
        return i;
    }

    /** The players in this world and the items lying in it. */
    @Override public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity p : server.getOnlinePlayers()) {
            if (p.getWorld() == this) list.add(p);
        }
        list.addAll(items);
        return list;
    }

    /** No client is connected to hear or see it. */
    @Override public void playSound(Location loc, Sound sound, float volume, float pitch) {}

    /** No client is connected to hear or see it. */
    @Override public void playEffect(Location loc, Effect effect, int data, int radius) {}

    @Override public void setTime(long time) { this.time = time; }
}
