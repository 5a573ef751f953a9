/*
 * Fills ender chests with random loot during a running game and keeps each filled chest, so
 * reopening it shows the same contents. setupItems builds a static weighted pool. When a player in
 * a running game right-clicks an ender chest, onClick either reopens the inventory stored for that
 * block's location or builds a new one. A new chest gets one to five random pool entries in random
 * slots and is stored before it is shown. The pool must be filled before the first chest is
 * opened.
 */
package me.QuaroLio.EnderWar.Manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.GUI.Item;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestManager implements Listener{

	public ChestManager(Enderwar mc) {
		
	}
	
	/**
	 * Chest contents keyed by block location, so every player who opens the same block sees and
	 * changes the same inventory.
	 */
	HashMap<Location, Inventory> egchest = new HashMap<>();
	/**
	 * Weighted loot pool shared by all instances; a stack's chance of being drawn is its number of
	 * entries divided by the list size.
	 */
	static ArrayList<ItemStack> items = new ArrayList<>();
	
	// Items added more often are more likely to be picked for a chest
	@SuppressWarnings("deprecation")
	public static void setupItems() {
		items.add(new ItemStack(Material.GOLDEN_APPLE, 2));
		items.add(new ItemStack(Material.DIAMOND, 4));
		items.add(new ItemStack(Material.IRON_INGOT, 5));
		items.add(new ItemStack(Material.GOLD_INGOT, 7));
		items.add(new ItemStack(Material.TNT, 5));
		items.add(new ItemStack(Material.COOKED_BEEF, 5));
		items.add(new ItemStack(Material.ENDER_PEARL, 2));
		
		for(int i = 0; i <= 2; i++) {
			items.add(new ItemStack(Material.DIAMOND, 3));
			items.add(new ItemStack(Material.IRON_INGOT, 5));
			items.add(new ItemStack(Material.GOLD_INGOT, 7));
			items.add(new ItemStack(Material.TNT, 3));
			items.add(new ItemStack(Material.EXP_BOTTLE, 8));
			items.add(new ItemStack(Material.COOKED_BEEF, 3));
			items.add(new ItemStack(Material.ENDER_PEARL, 2));
		}
		
		for(int i = 0; i <= 3; i++) {
			items.add(new ItemStack(Material.DIAMOND, 1));
			items.add(new ItemStack(Material.DIAMOND, 3));
			items.add(new ItemStack(Material.IRON_INGOT, 3));
			items.add(new ItemStack(Material.GOLD_INGOT, 5));
			items.add(new ItemStack(Material.TNT, 1));
			items.add(new ItemStack(Material.EXP_BOTTLE, 6));
			items.add(new ItemStack(Material.COOKED_BEEF, 1));
			items.add(new ItemStack(Material.ENDER_PEARL, 1));
			items.add(new ItemStack(Material.IRON_INGOT, 2));
			items.add(new ItemStack(Material.GOLD_INGOT, 3));
		}
		
		for(int i = 0; i <= 4; i++) {
			items.add(new ItemStack(Material.APPLE, 10));
			items.add(new ItemStack(Material.IRON_INGOT, 2));
			items.add(new ItemStack(Material.GOLD_INGOT, 3));
			items.add(new ItemStack(Material.DIAMOND, 1));
		}
		
		for(int i = 0; i <= 5; i++) {
			items.add(new ItemStack(Material.LAVA_BUCKET, 1));
			items.add(new ItemStack(Material.WATER_BUCKET, 1));
			items.add(new ItemStack(Material.BUCKET, 1));
			items.add(new ItemStack(Material.EXP_BOTTLE, 2));
			items.add(new ItemStack(Material.DIAMOND, 1));
			items.add(new ItemStack(Material.IRON_INGOT, 2));
			items.add(new ItemStack(Material.CHAINMAIL_BOOTS, 1));
			items.add(new ItemStack(Material.CHAINMAIL_HELMET, 1));
		}
		
		for(int i = 0; i <= 6; i++) {
			items.add(new ItemStack(Material.ARROW, 8));
			items.add(new ItemStack(Material.BOW, 1));
			items.add(new ItemStack(Material.IRON_HELMET));
			items.add(new ItemStack(Material.DIAMOND, 1));
			items.add(new ItemStack(Material.IRON_INGOT, 2));
		}
		
		for(int i = 0; i <= 7; i++) {
			items.add(new ItemStack(Material.MUSHROOM_SOUP, 2));
			items.add(new ItemStack(Material.EXP_BOTTLE, 1));
			items.add(new ItemStack(Material.CHAINMAIL_LEGGINGS, 1));
			items.add(new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1));
			items.add(new ItemStack(Material.IRON_INGOT, 2));
			
			// Built through the Item wrapper so a data value can be set on the stack before it is
			// taken out with getItem.
			Item lapis = new Item(Material.INK_SACK, 3);
			lapis.setData(4);
			items.add(lapis.getItem());
		}
		
		for(int i = 0; i <= 8; i++) {
			items.add(new ItemStack(Material.LEATHER_LEGGINGS, 1));
			items.add(new ItemStack(Material.STICK, 2));
			items.add(new ItemStack(Material.COOKIE, 3));
			items.add(new ItemStack(Material.GOLD_INGOT, 3));
		}
		
		for(int i = 0; i <= 9; i++) {
			items.add(new ItemStack(Material.FISHING_ROD, 1));
			items.add(new ItemStack(Material.COOKED_BEEF, 1));
			items.add(new ItemStack(Material.BOAT, 1));
			items.add(new ItemStack(Material.STONE_PICKAXE, 1));
		}
		
		for(int i = 0; i <= 10; i++) {
			items.add(new ItemStack(Material.LEATHER, 1));
			items.add(new ItemStack(Material.GOLD_INGOT, 1));
			items.add(new ItemStack(Material.IRON_INGOT, 1));
			items.add(new ItemStack(Material.PORK, 2));
			items.add(new ItemStack(Material.WHEAT, 7));
		}
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		// Short-circuit keeps getGame from running for players who are in no game; clicks outside
		// a running game get the normal handling.
		if(!GameManager.inGame(p) || !GameManager.getGame(p).isRunning()) return;
		
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if(e.getClickedBlock().getType() == Material.ENDER_CHEST) {
				// A chest already filled is reopened as it is and never refilled.
				if(egchest.containsKey(e.getClickedBlock().getLocation())) {
					p.openInventory(egchest.get(e.getClickedBlock().getLocation()));
					// Cancelling stops the default interaction, which would otherwise open the
					// player's own ender chest instead of this inventory.
					e.setCancelled(true);
					return;
				}
				Random ran = new Random();
				// Gives 0 to 4, which sets how many draws the loop below makes.
				int n = ran.nextInt(5);
				Inventory i = Bukkit.createInventory(null, InventoryType.ENDER_CHEST);
				
				// Puts n + 1 random items into random slots of the chest
				while(n != -1) {
					// Decrementing before the check ends the loop one pass after n reaches 0: for
					// n = 2 it goes 1, 0, -1, so three draws. A slot drawn twice keeps only the
					// later stack, so a chest can end with fewer stacks than draws.
					n--;
					
					// 27 matches the slot count of an ender-chest inventory, so slot stays within
					// 0 to 26.
					int slot = ran.nextInt(27);
					// Throws if setupItems has not filled the pool, since nextInt needs a positive
					// bound.
					int item = ran.nextInt(items.size());
					i.setItem(slot, items.get(item));
				}
				// Stored before opening so a later click on this block reuses the same inventory.
				egchest.put(e.getClickedBlock().getLocation(), i);
				e.setCancelled(true);
				p.openInventory(i);
				return;
			}
		}
		
	}
}
