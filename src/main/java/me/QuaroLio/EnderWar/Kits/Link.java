/*
 * Starting kit that lowers the player's maximum health to 6, which is three hearts. It also adds a
 * wooden sword and a green leather helmet and chestplate, each with Unbreaking III.
 */
package me.QuaroLio.EnderWar.Kits;

import me.QuaroLio.EnderWar.GUI.Item;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class Link implements Kit {

	@Override
	public void getItems(Player p) {
		// KitManager.setKit resets the maximum to 20 whenever a kit is chosen, so this cap only
		// lasts until the next selection.
		p.setMaxHealth(6);

		Item helmet = new Item(Material.LEATHER_HELMET, 1);
		helmet.setLeatherColor(Color.GREEN);
		helmet.addEnchantment(Enchantment.DURABILITY, 3);

		Item chestplate = new Item(Material.LEATHER_CHESTPLATE, 1);
		chestplate.setLeatherColor(Color.GREEN);
		chestplate.addEnchantment(Enchantment.DURABILITY, 3);

		Item sword = new Item(Material.WOOD_SWORD, 1);
		sword.addEnchantment(Enchantment.DURABILITY, 3);

		// The armor goes into the inventory, not the armor slots, so the player has to equip it.
		p.getInventory().addItem(sword.getItem(), helmet.getItem(), chestplate.getItem());
	}

	@Override
	public String getName() {
		return "Link";
	}

	@Override
	public Material getItem() {
		return Material.EMERALD;
	}

	@Override
	public int getPrice() {
		return 20000;
	}

	@Override
	public String getDesc() {
		return "Start with 3 hearts, get 2 hearts per kill and 1 per teleport";
	}

}
