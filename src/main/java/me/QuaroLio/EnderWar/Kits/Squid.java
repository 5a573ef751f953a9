/*
 * Dresses the player in an aqua leather chestplate. Through the damage listener, any player they
 * hit directly is blinded for 80 ticks at amplifier 2.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Squid implements Kit, Listener {

	@Override
	public void getItems(Player p) {
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		// The cast holds because a leather chestplate's meta is a LeatherArmorMeta. The color only
		// takes effect once the meta is set back on the stack.
		LeatherArmorMeta cm = (LeatherArmorMeta) chestplate.getItemMeta();
		cm.setColor(Color.AQUA);
		chestplate.setItemMeta(cm);
		// Puts the chestplate straight into the armor slot, replacing whatever chestplate the
		// player was wearing.
		p.getInventory().setChestplate(chestplate);
	}

	@Override
	public String getName() {
		return "Squid";
	}

	@Override
	public Material getItem() {
		return Material.INK_SACK;
	}

	@Override
	public String getDesc() {
		return "When you hit a player he gets blindness";
	}

	@Override
	public int getPrice() {
		return 20000;
	}

	@EventHandler
	public void onDamagePlayer(EntityDamageByEntityEvent e) {
		// Both sides must be players, so projectile hits and mob attacks are ignored.
		if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
			Player damager = (Player) e.getDamager();
			Player target = (Player) e.getEntity();
			if (KitManager.isKit(this, damager)) {
				PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS, 80, 2);
				target.addPotionEffect(effect);
			}
		}
	}

}
