/*
 * Applies Speed II (amplifier 1) for Integer.MAX_VALUE ticks when items are given, so it lasts the
 * whole game. The kit adds no items and has no listener.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Sonic implements Kit {

	@Override
	public void getItems(Player p) {
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));
	}

	@Override
	public String getName() {
		return "Sonic";
	}

	@Override
	public int getPrice() {
		return 20000;
	}

	@Override
	public Material getItem() {
		return Material.LAPIS_BLOCK;
	}

	@Override
	public String getDesc() {
		return "You have a constant speed II boost!";
	}

}
