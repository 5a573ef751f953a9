/*
 * Gives Kangaroo players a firework and turns a right-click with it into a leap. getItems adds one
 * firework. onJump checks the kit through KitManager first, then the click action, then the held
 * item, so right-clicks by other players pass through unchanged.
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

public class Kangaroo implements Listener, Kit {

	@Override
	public void getItems(Player p) {
		p.getInventory().addItem(new ItemStack(Material.FIREWORK));
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onJump(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (KitManager.isKit(this, p)) {
			if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (p.getItemInHand().getType() == Material.FIREWORK) {
					// Cancelled so the firework is not launched and stays in hand. The leap goes
					// along the view direction and always upwards.
					e.setCancelled(true);
					// Example: looking straight along x gives a direction of (1,0,0), which
					// becomes (1.5, 1, 0). setY replaces the vertical part, so even looking down
					// gives an upward speed of 1.
					p.setVelocity(p.getLocation().getDirection().multiply(1.5).setY(1));
				}
			}
		}
	}

	@Override
	public String getName() {
		return "Kangaroo";
	}

	@Override
	public Material getItem() {
		return Material.FIREWORK;
	}

	@Override
	public String getDesc() {
		return "Rightclick your firework to leap forward";
	}

	@Override
	public int getPrice() {
		return 20000;
	}
}
