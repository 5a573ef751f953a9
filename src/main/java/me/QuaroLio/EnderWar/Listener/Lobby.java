/*
 * Keeps players in a waiting game from changing the world or taking harm, turns lobby hotbar items
 * into actions, and filters the chat commands of players who are in a game or spectating. Each
 * handler looks up the player's Game through GameManager and returns at once when there is none.
 * The command filter turns a few short aliases into /ew commands through Player.chat and reports
 * ping by reaching the server's own player object through reflection, using getServerVersion to
 * build the versioned class names.
 */
package me.QuaroLio.EnderWar.Listener;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Pattern;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.GUI.Achievements;
import me.QuaroLio.EnderWar.GUI.KitSelector;
import me.QuaroLio.EnderWar.Language.Messages;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.Spectator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Lobby implements Listener {

	@EventHandler(priority = EventPriority.NORMAL)
	public void onHunger(FoodLevelChangeEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (!GameManager.inGame(p)) {
				return;
			}
			Game g = GameManager.getGame(p);
			if (g.isWaiting()) {
				// Food is held at full (20) while the game is waiting, on top of cancelling the
				// change.
				p.setFoodLevel(20);
				e.setCancelled(true);
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onRightclick(PlayerInteractEvent e) {


		Player p = e.getPlayer();
		if (!GameManager.inGame(p)) {
			return;
		}
		Game g = GameManager.getGame(p);
		if (g.isWaiting()) {
			if ((p.getItemInHand() == null)
					|| (p.getItemInHand().getItemMeta() == null)
					|| p.getItemInHand().equals(Material.AIR)) {
				return;
			}
			// Right-clicking with a hotbar item maps by material: chest opens the kit selector,
			// paper the achievements, slime ball leaves the game, diamond starts it, name tag
			// toggles a disguise.
			if (e.getAction().equals(Action.RIGHT_CLICK_AIR)
					|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
				if (p.getItemInHand().getType() == Material.CHEST) {
					KitSelector.open(p);
				}
				if (p.getItemInHand().getType() == Material.PAPER) {
					Achievements.open(p);
				}
				if (p.getItemInHand().getType() == Material.SLIME_BALL) {
					g.leave(p);
				}
				if (p.getItemInHand().getType() == Material.DIAMOND) {
					// Sent as a chat command, so the start goes through normal /ew command
					// handling, including its permission checks.
					p.chat("/ew start " + g.getName());
				}
				if (p.getItemInHand().getType() == Material.NAME_TAG) {
					// hide may be null, and the name tag then does nothing.
					if (Enderwar.instance.hide != null) {
						if (Enderwar.instance.hide.isDisguised(p)) {
							Enderwar.instance.hide.undisguise(p);
						} else {
							Enderwar.instance.hide.disguise(p);
						}
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (!GameManager.inGame(p)) {
				return;
			}
			Game g = GameManager.getGame(p);
			if (g.isWaiting()) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (!GameManager.inGame(p)) {
			return;
		}
		Game g = GameManager.getGame(p);
		// Breaking, unlike placing, is also blocked while the game forbids moving, during the
		// freeze before the start.
		if (g.isWaiting() || !g.canMove()) {
			e.setCancelled(true);
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (!GameManager.inGame(p)) {
			return;
		}
		Game g = GameManager.getGame(p);
		if (g.isWaiting()) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if (!GameManager.inGame(p)) {
			return;
		}
		Game g = GameManager.getGame(p);
		if (g.isWaiting()) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		if (!GameManager.inGame(p)) {
			return;
		}
		Game g = GameManager.getGame(p);
		if (g.isWaiting()) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		if ((!GameManager.inGame(p)) && (!Spectator.is(p))) {
			return;
		}
		Game g = GameManager.getGame(p);
		// A spectator has no game in GameManager, so their game comes from Spectator instead.
		if (g == null) {
			g = Spectator.getGame(p);
		}
		String msg = e.getMessage().toLowerCase();
		// Any command not starting with /ew is cancelled unless the player has ew.cmd; the checks
		// below still run and may act on the command.
		if (!(msg.startsWith("/ew")) && (!p.hasPermission("ew.cmd"))) {
			e.setCancelled(true);
		}
		if ((msg.equals("/leave")) || (msg.equals("/l")) || (msg.equals("/lb"))
				|| (msg.equals("/hub")) || (msg.equals("/lobby"))
				|| (msg.equals("/spawn"))) {
			// This chat call goes through this handler again as /ew leave, which starts with /ew
			// and so is not cancelled.
			p.chat("/ew leave");
			e.setCancelled(true);
		}
		if (msg.equals("/fix")) {
			// Switches each online player's visibility twice, which leaves it as it was but makes
			// the client redraw players that were shown wrongly.
			for (Player player : Bukkit.getOnlinePlayers()) {
				if (p.canSee(player)) {
					p.hidePlayer(player);
					p.showPlayer(player);
				} else {
					p.showPlayer(player);
					p.hidePlayer(player);
				}
			}
			e.setCancelled(true);
		}
		if (msg.equals("/start")) {
			p.chat("/ew start " + g.getName());
			e.setCancelled(true);
		}
		if (msg.equals("/stop")) {
			p.chat("/ew stop " + g.getName());
			e.setCancelled(true);
		}
		if (msg.equals("/ping")) {
			try {
				// The ping is read from the server's own player object: cast to CraftPlayer, call
				// getHandle, then read the ping field of EntityPlayer, all under the versioned
				// package names.
				Class<?> craftPlayer = Class.forName("org.bukkit.craftbukkit."
						+ getServerVersion() + ".entity.CraftPlayer");
				Class<?> entityPlayer = Class.forName("net.minecraft.server."
						+ getServerVersion() + ".EntityPlayer");
				Object converted = craftPlayer.cast(p);
				Object entityPlayer2 = craftPlayer
						.getMethod("getHandle")
						.invoke(converted);
				int ping = entityPlayer.getField("ping").getInt(entityPlayer2);
				p.sendMessage(Enderwar.instance.prefix
						+ Messages.msg(p, "ping").replace("%p", ping + ""));
			} catch (IllegalAccessException | IllegalArgumentException
					| InvocationTargetException | NoSuchMethodException
					| SecurityException | NoSuchFieldException
					| ClassNotFoundException e1) {
				// Any reflection failure, such as a class or field missing on this server version,
				// ends in the noping message instead.
				p.sendMessage(Enderwar.instance.prefix
						+ Messages.msg(p, "noping"));
			}
			e.setCancelled(true);
		}
	}

	/**
	 * Reads the version suffix from the server implementation's package name.
	 * 
	 * @return Server version
	 */
	private static String getServerVersion() {
		// Expects an optional v, digits, _ or ., digits, _ or ., then any run of R and digits, so
		// both v1_9_R2 and v1_12_R1 match.
		Pattern brand = Pattern.compile("(v|)[0-9]+[_.][0-9]+[_.][R0-9]*");
		String pkg = Bukkit.getServer().getClass().getPackage().getName();
		// Takes the last segment of the server class's package name. Example:
		// org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1.
		String version = pkg.substring(pkg.lastIndexOf('.') + 1);
		if (!brand.matcher(version).matches()) {
			version = "";
		}
		return version;
	}

}
