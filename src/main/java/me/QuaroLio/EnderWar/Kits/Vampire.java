/*
 * Heals a player with this kit by 6 health points (three hearts) whenever they kill a non-player
 * entity, capped at 20. The kit gives no items.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class Vampire implements Listener, Kit {

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		Entity en = e.getEntity();
		if (en instanceof Player) {
			// Player deaths stop here, so only mob kills heal.
			return;
		}
		if (e.getEntity().getKiller() != null) {
			Player p = e.getEntity().getKiller();
			if (KitManager.isKit(this, p)) {
				// For example, health 17 plus 6 would pass 20, so health is set to 20; health 10
				// becomes 16.
				if (p.getHealth() + 6 <= 20) {
					p.setHealth(p.getHealth() + 6);
				} else {
					p.setHealth(20);
				}
			}
		}
	}

	@Override
	public void getItems(Player p) {

	}

	@Override
	public String getName() {
		return "Vampire";
	}

	@Override
	public Material getItem() {
		return Material.GHAST_TEAR;
	}

	@Override
	public String getDesc() {
		return "Get full healed if you kill somebody and 3 hearts for every mob";
	}

	@Override
	public int getPrice() {
		return 20000;
	}
}
