package me.QuaroLio.EnderWar.Kits;

import me.QuaroLio.EnderWar.Manager.GameManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Tank implements Listener, Kit {

	@Override
	public void getItems(Player p) {
		ItemStack boots = new ItemStack(Material.IRON_BOOTS);
		ItemMeta bootsMeta = boots.getItemMeta();
		bootsMeta.setDisplayName("Tank Boots");
		boots.setItemMeta(bootsMeta);

		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		ItemMeta swordMeta = sword.getItemMeta();
		swordMeta.setDisplayName("Tank Sword");
		sword.setItemMeta(swordMeta);

		// The boots go into the inventory, not the boots slot.
		p.getInventory().addItem(boots, sword);
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void Move(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// inGame is checked first so that getGame is only called for players who are in a game.
		if (GameManager.inGame(p) && KitManager.isKit(this, p)) {
			if (GameManager.getGame(p).isRunning()) {
				// Amplifier 0 means level I, and 2000000000 ticks outlasts any game.
				p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 2000000000, 0));
			}
		}
	}

	@Override
	public String getName() {
		return "Tank";
	}

	@Override
	public Material getItem() {
		return Material.IRON_BOOTS;
	}

	@Override
	public String getDesc() {
		return "You get Iron Boots and an Iron Sword, but you also have Weakness";
	}

	@Override
	public int getPrice() {
		return 20000;
	}
}
