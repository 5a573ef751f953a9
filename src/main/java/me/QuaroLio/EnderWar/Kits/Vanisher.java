/*
 * Sneaking controls invisibility for a player with this kit. Starting to sneak applies
 * Invisibility and Hunger III for 2400 ticks, and standing back up removes both.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Vanisher implements Listener, Kit {

	@EventHandler(priority = EventPriority.NORMAL)
	public void onSneak(PlayerToggleSneakEvent e) {

		Player p = e.getPlayer();

		if (KitManager.isKit(this, p)) {
			// The event fires before the sneak state changes, so isSneaking being false here means
			// the player is starting to sneak.
			if (!p.isSneaking()) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 2400, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 2400, 2));
			} else {
				// Removing both effects also clears any Invisibility or Hunger the player had from
				// other sources.
				p.removePotionEffect(PotionEffectType.HUNGER);
				p.removePotionEffect(PotionEffectType.INVISIBILITY);
			}
		}
	}

	@Override
	public void getItems(Player p) {

	}

	@Override
	public String getName() {
		return "Vanisher";
	}

	@Override
	public Material getItem() {
		return Material.GOLDEN_CARROT;
	}

	@Override
	public String getDesc() {
		return "Go invisble when you are sneaking, but you also lose hunger";
	}

	@Override
	public int getPrice() {
		return 20000;
	}
}
