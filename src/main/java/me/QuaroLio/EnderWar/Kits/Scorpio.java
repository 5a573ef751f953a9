/*
 * When a player with this kit directly hits another player, the victim gets Poison II for 100
 * ticks, which is five seconds at 20 ticks per second. The kit gives no items.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Scorpio implements Listener, Kit {

	@EventHandler(priority = EventPriority.NORMAL)
	public void onHit(EntityDamageByEntityEvent e) {

		if (e.getEntity() instanceof Player) {
			// Only direct hits count. For arrows and other projectiles the damager is the
			// projectile, so those hits are skipped.
			if (e.getDamager() instanceof Player) {
				Player p = (Player) e.getDamager();
				if (KitManager.isKit(this, p)) {
					((Player) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1));
				}
			}
		}

	}

	@Override
	public void getItems(Player p) {

	}

	@Override
	public String getName() {
		return "Scorpio";
	}

	@Override
	public int getPrice() {
		return 20000;
	}

	@Override
	public Material getItem() {
		return Material.POISONOUS_POTATO;
	}

	@Override
	public String getDesc() {
		return "Give a player for every hit a 5 seconds poison effect";
	}
}
