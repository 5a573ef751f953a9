/*
 * An item-only kit with no listener: getItems adds 20 redstone, 10 redstone torches, 10 TNT and 5
 * pistons to the inventory.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Redstoner implements Kit {

	@Override
	public void getItems(Player p) {

		// addItem returns any items that did not fit, and the return is ignored here, so a full
		// inventory loses them.
		p.getInventory().addItem(new ItemStack(Material.REDSTONE, 20));
		p.getInventory().addItem(new ItemStack(Material.REDSTONE_TORCH_OFF, 10));
		p.getInventory().addItem(new ItemStack(Material.TNT, 10));
		p.getInventory().addItem(new ItemStack(Material.PISTON_BASE, 5));
	}

	@Override
	public String getName() {
		return "Redstoner";
	}

	@Override
	public Material getItem() {
		return Material.REDSTONE;
	}

	@Override
	public int getPrice() {
		return 20000;
	}

	@Override
	public String getDesc() {
		return "You start with 20 redstone, 10 redstone-torches, 10 TNT and 5 pistons";
	}
}
