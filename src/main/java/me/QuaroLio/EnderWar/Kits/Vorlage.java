/*
 * Holds a kit's placeholder name, menu icon and description in static fields, alongside empty
 * methods for equipping a player and handling an event.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

// Template for new kits
public class Vorlage implements Listener{
	
	public static String kit = "{kitname}";
	public static Material icon = Material.DIRT;
	public static String desc = "Description";
	
	/**
	 * Gives the player nothing yet, since the body returns at once.
	 */
	public static void getItems(Player p){
		
		return;
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void on__(){
		
		return;
		
	}
}
