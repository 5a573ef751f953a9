/*
 * A kit entry with no items or listener in this code. It supplies the name, compass icon,
 * description and a price of 10000, which drops to 7500 during an event.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Tracker implements Kit {

	@Override
	public void getItems(Player p) {

	}

	@Override
	public String getName() {
		return "Tracker";
	}

	@Override
	public Material getItem() {
		return Material.COMPASS;
	}

	@Override
	public String getDesc() {
		return "Get location, distance and kit information about your compass target";
	}

	@Override
	public int getPrice() {
		return 10000;
	}

}
