/*
 * Gives five mushroom soups. When a player with this kit right-clicks while holding soup, they
 * heal 6 health points (three hearts), and one soup is swapped for a bowl.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Soupmaster implements Listener, Kit {

	@Override
	public void getItems(Player p) {
		p.getInventory().addItem(new ItemStack(Material.MUSHROOM_SOUP, 5));
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onSoup(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The kit is checked first; this handler runs for every interaction by every player.
		if (KitManager.isKit(this, p)) {
			if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (p.getItemInHand().getType() == Material.MUSHROOM_SOUP) {

					// Caps the result at 20: health 16 becomes 20, and health 10 becomes 16.
					if (p.getHealth() > 20 - 6) {
						p.setHealth(20);
					} else {
						p.setHealth(p.getHealth() + 6);
					}

					ItemStack i = new ItemStack(Material.MUSHROOM_SOUP, 1);
					// removeItem takes one soup from wherever it is found in the inventory, not
					// necessarily from the held stack.
					p.getInventory().removeItem(i);
					p.getInventory().addItem(new ItemStack(Material.BOWL));
				}
			}
		}
	}

	@Override
	public String getName() {
		return "Soupmaster";
	}

	@Override
	public Material getItem() {
		return Material.MUSHROOM_SOUP;
	}

	@Override
	public String getDesc() {
		return "You start with 5 mushroom soups and you get 3 hearts for every soup you eat";
	}

	@Override
	public int getPrice() {
		return 20000;
	}
}
