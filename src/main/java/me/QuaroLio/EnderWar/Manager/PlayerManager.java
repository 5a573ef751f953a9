/*
 * Static helpers that give players the item layout for lobby and match and wipe a player back to a
 * blank survival state. The item names come from Messages.msg per player, so each item shows in
 * that player's language. Game calls goNaked before saving or restoring an inventory and on
 * entering warmup, and calls giveLobbyItems after teleporting a joiner to the lobby.
 */
package me.QuaroLio.EnderWar.Manager;

import java.util.ArrayList;
import java.util.List;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.Language.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.ScoreboardManager;

public class PlayerManager
{

	public static Enderwar plugin = Enderwar.instance;
	
	public static void giveLobbyItems(Player p)
	{
		ItemStack chest = new ItemStack(Material.CHEST);
		ItemMeta meta = chest.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + Messages.msg(p, "kit"));
		chest.setItemMeta(meta);
		// Fixed hotbar slots: 0 paper, 2 name tag, 4 chest, 6 diamond and 8 slime ball; setItem
		// overwrites whatever was there.
		p.getInventory().setItem(4, chest);
		
		ItemStack paper = new ItemStack(Material.PAPER);
		ItemMeta meta2 = paper.getItemMeta();
		meta2.setDisplayName(ChatColor.GOLD + Messages.msg(p, "achievement"));
		paper.setItemMeta(meta2);
		p.getInventory().setItem(0, paper);
		
		ItemStack slimeball = new ItemStack(Material.SLIME_BALL);
		ItemMeta meta3 = slimeball.getItemMeta();
		meta3.setDisplayName(ChatColor.GOLD + Messages.msg(p, "exit"));
		slimeball.setItemMeta(meta3);
		p.getInventory().setItem(8, slimeball);

		// The name-tag item appears only when plugin.hide is set and the player has vh.hide.
		if(plugin.hide != null && p.hasPermission("vh.hide"))
		{
			ItemStack hide = new ItemStack(Material.NAME_TAG);
			ItemMeta meta4 = hide.getItemMeta();
			meta4.setDisplayName(ChatColor.GOLD + Messages.msg(p, "hide"));
			hide.setItemMeta(meta4);
			p.getInventory().setItem(2, hide);
		}
		// The diamond is given only to players with ew.start.
		if(p.hasPermission("ew.start"))
		{
			ItemStack start = new ItemStack(Material.DIAMOND);
			ItemMeta meta5 = start.getItemMeta();
			meta5.setDisplayName(ChatColor.GOLD + Messages.msg(p, "startgame"));
			start.setItemMeta(meta5);
			p.getInventory().setItem(6, start);
		}
		
		p.updateInventory();
	}
	
	public static ItemStack compass(Player p)
	{
		ItemStack compass = new ItemStack(Material.COMPASS);
		ItemMeta meta = compass.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + Messages.msg(p, "tracker"));
		List<String> list = new ArrayList<String>();
		list.add(ChatColor.GOLD + Messages.msg(p, "tracker_desc"));
		meta.setLore(list);
		compass.setItemMeta(meta);
		return compass;
	}
	
	public static boolean isVIP(Player p)
	{
		// Checks eg.vip; Game.joinGame uses this to let a VIP take a slot in a full game.
		return p.hasPermission("eg.vip");
	}
	
	public static void goNaked(Player player)
	{
		PlayerInventory inv = player.getInventory();
        // Armor is replaced with four empty slots and the inventory cleared; joinGame saves both
        // before calling this.
        inv.setArmorContents(new ItemStack[4]);
        inv.clear();
        player.setAllowFlight(false);
        player.setFlying(false);
        player.setExp(0);
        player.setLevel(0);
        player.setCompassTarget(player.getLocation());
        player.setSneaking(false);
        player.setSprinting(false);
        player.setFoodLevel(20);
        player.setBedSpawnLocation(null);
        player.setMaxHealth(20.0);
        player.setHealth(20.0);
        player.setFireTicks(0);
        ScoreboardManager m = Bukkit.getScoreboardManager();
        // A fresh empty scoreboard removes the sidebar that startGame set.
        player.setScoreboard(m.getNewScoreboard());
        if (player.isInsideVehicle()) 
        {
            player.leaveVehicle();
        }
        player.updateInventory();
        // Each active effect is removed by its type.
        for(PotionEffect pe : player.getActivePotionEffects()) 
        {
            player.removePotionEffect(pe.getType());
        }
        player.setGameMode(GameMode.SURVIVAL);
	}
	
}
