/*
 * Grants the killer two experience levels for each entity death, player or mob, when that killer
 * has this kit selected. The kit gives no items.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class Leveler implements Listener, Kit {

	@EventHandler(priority = EventPriority.NORMAL)
	public void onKill(EntityDeathEvent e) {

		// getKiller is null when no player caused the death, so the instanceof check also filters
		// out that case.
		if (e.getEntity().getKiller() instanceof Player) {
			Player p = e.getEntity().getKiller();

			if (KitManager.isKit(this, p)) {
				p.setLevel(p.getLevel() + 2);
			}
		}

	}

	@Override
	public void getItems(Player p) {

	}

	@Override
	public String getName() {
		return "Leveler";
	}

	@Override
	public Material getItem() {
		return Material.EXP_BOTTLE;
	}

	@Override
	public int getPrice() {
		return 20000;
	}

	@Override
	public String getDesc() {
		return "Get 2 levels for each kill";
	}
}
