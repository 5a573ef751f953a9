/*
 * Gives three stacks of three monster eggs, each stack with a different data value. While a player
 * has this kit selected, any entity's attempt to target them is cancelled.
 */
package me.QuaroLio.EnderWar.Kits;

import me.QuaroLio.EnderWar.GUI.Item;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;

public class Mobmaster implements Kit, Listener {

	@Override
	public void getItems(Player p) {
		Item i1 = new Item(Material.MONSTER_EGG, 3);
		Item i2 = new Item(Material.MONSTER_EGG, 3);
		Item i3 = new Item(Material.MONSTER_EGG, 3);

		i1.setData(50);
		i2.setData(54);
		i3.setData(51);

		p.getInventory().addItem(i1.getItem(), i2.getItem(), i3.getItem());
	}

	@Override
	public String getName() {
		return "Mobmaster";
	}

	@Override
	public Material getItem() {
		return Material.MONSTER_EGG;
	}

	@Override
	public String getDesc() {
		return "Get monster eggs at start and mobs can't target you";
	}

	@Override
	public int getPrice() {
		return 20000;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onDamage(EntityTargetEvent e) {
		// Only player targets are considered; any kind of entity that tries to target a kit holder
		// is stopped.
		if (e.getTarget() instanceof Player) {
			Player p = (Player) e.getTarget();
			if (KitManager.isKit(this, p)) {
				e.setCancelled(true);
			}
		}
	}

}
