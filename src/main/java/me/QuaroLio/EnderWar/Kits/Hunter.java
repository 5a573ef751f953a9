package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The free kit every player holds on joining a game. It gives no items.
 */
public class Hunter implements Listener, Kit {

	@EventHandler(priority = EventPriority.NORMAL)
	public void onKill(EntityDeathEvent e) {
		// Only mob kills count. 100 ticks is 5 seconds; amplifier 0 is Speed I.
		if (e.getEntity() instanceof Player) {
			return;
		}
		Player p = e.getEntity().getKiller();
		if (p != null && KitManager.isKit(this, p)) {
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
		}
	}

	@Override
	public void getItems(Player p) {

	}

	@Override
	public String getName() {
		return "Hunter";
	}

	@Override
	public Material getItem() {
		return Material.STONE_SWORD;
	}

	@Override
	public String getDesc() {
		return "Get 5 seconds speed for every mob kill";
	}

	@Override
	public int getPrice() {
		// Free, because Game.joinGame gives it to every player through KitManager.setKit.
		return 0;
	}
}
