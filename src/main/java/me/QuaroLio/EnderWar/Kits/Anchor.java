/*
 * Defines a kit that gives iron boots, an anvil and lasting slowness and strength effects, and
 * lets its holder open an anvil window by right-clicking while holding the anvil; the click
 * handler acts only when KitManager reports this kit for the player.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Anchor implements Kit, Listener {

	@Override
	public void getItems(Player p) {
		p.getInventory().addItem(new ItemStack(Material.IRON_BOOTS), new ItemStack(Material.ANVIL));
		// Amplifier 1 means level II, matching the description; 2000000000 ticks at 20 per second
		// is about 100000000 seconds, so the effects outlast any normal game.
		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 2000000000, 1));
		p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 2000000000, 1));
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		final Player p = event.getPlayer();
		 // The listener hears every player's clicks, so this check limits the anvil to holders of
		 // this kit.
		 if(KitManager.isKit(this, p)){
			// Both right-click actions count, so the window opens whether or not a block is
			// targeted.
			if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (p.getItemInHand().getType() == Material.ANVIL) {
					// Opens an anvil window for the player without a placed anvil block
					Inventory inv = Bukkit.createInventory(null, InventoryType.ANVIL);
					p.openInventory(inv);
				}
			}
		}
	}

	@Override
	public String getName() {
		return "Anchor";
	}

	@Override
	public int getPrice() {
		return 20000;
	}
	
	@Override
	public Material getItem(){
		return Material.ANVIL;
	}
	
	@Override
	public String getDesc() {
		return "You have a mobile anvil and iron boots <> Stength 2 || Slowness 2";
	}
	
	
}
