package me.QuaroLio.EnderWar.Generator;

import java.io.File;
import java.util.Random;

import me.QuaroLio.EnderWar.Manager.Teleport;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;

/**
 * Makes the arena worlds and stocks them. Blocks are placed at random inside the border of 250
 * around 0,0 that Events.onLeaveArena keeps, and each placed block is added to its list in
 * Teleport.
 */
public class Generate {

	private static final int BORDER = 250;
	private static final int CHESTS = 30;
	private static final int TABLES = 5;
	private static final int SPEEDS = 15;

	private static Random rand = new Random();

	/**
	 * Unloads the world without saving if it is loaded, deletes its folder and creates it again, so
	 * every game starts on a fresh world.
	 */
	public static void regernateWorld(String name)
	{
		if(Bukkit.getWorld(name) != null)
		{
			Bukkit.unloadWorld(name, false);
		}
		deleteFolder(new File(name));
		Bukkit.createWorld(new WorldCreator(name));
	}

	/**
	 * Deletes the folder and everything in it.
	 */
	public static void deleteFolder(File folder)
	{
		File[] files = folder.listFiles();
		if(files != null)
		{
			for(File f : files)
			{
				deleteFolder(f);
			}
		}
		folder.delete();
	}

	/**
	 * Readies the ring of Game.teleportMap, which lies within 10 blocks of 0,0 at the height of the
	 * highest block at 0,-10: solid ground under every point and two blocks of room above it.
	 */
	public static void setSpawnArea(World w)
	{
		int y = w.getHighestBlockYAt(0, -10);
		for(int x = -10; x <= 10; x++)
		{
			for(int z = -10; z <= 10; z++)
			{
				if(x * x + z * z <= 100)
				{
					if(w.getBlockAt(x, y - 1, z).getType() == Material.AIR)
					{
						w.getBlockAt(x, y - 1, z).setType(Material.STONE);
					}
					w.getBlockAt(x, y, z).setType(Material.AIR);
					w.getBlockAt(x, y + 1, z).setType(Material.AIR);
				}
			}
		}
	}

	public static void chest(World w)
	{
		Teleport.chest.add(place(w, Material.ENDER_CHEST));
	}

	public static void enchant(World w)
	{
		Teleport.enchantment.add(place(w, Material.ENCHANTMENT_TABLE));
	}

	public static void speed(World w)
	{
		Teleport.speed.add(place(w, Material.ENDER_STONE));
	}

	/**
	 * Stocks the map with a fixed number of ender chests, enchanting tables and speed blocks.
	 */
	public static void start(World w)
	{
		for(int i = 0; i < CHESTS; i++)
		{
			chest(w);
		}
		for(int i = 0; i < TABLES; i++)
		{
			enchant(w);
		}
		for(int i = 0; i < SPEEDS; i++)
		{
			speed(w);
		}
	}

	/**
	 * Sets the block on the surface at a random spot inside the border.
	 */
	private static Block place(World w, Material m)
	{
		int x = rand.nextInt(2 * BORDER + 1) - BORDER;
		int z = rand.nextInt(2 * BORDER + 1) - BORDER;
		Block b = w.getBlockAt(x, w.getHighestBlockYAt(x, z), z);
		b.setType(m);
		return b;
	}
}
