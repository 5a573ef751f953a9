/*
 * Keeps the list of every kit and the kit each player has chosen. Choosing a kit first checks
 * ownership. A player owns a kit if it is free, if points are off, if they have the ew.allkits
 * permission, or if the config holds a saved flag for them. Otherwise selection tries to buy the
 * kit, and a successful purchase saves the flag and re-enters selection. giveKit later hands out
 * the chosen kit's items.
 */
package me.QuaroLio.EnderWar.Kits;

import java.util.ArrayList;
import java.util.HashMap;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.Language.Messages;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.Points;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class KitManager {

	/**
	 * Read once when the class loads, so Enderwar.instance must already be set before KitManager
	 * is first used.
	 */
	private static Enderwar plugin = Enderwar.instance;

	/**
	 * The chosen kit for each player object; an entry stays until remove is called.
	 */
	static HashMap<Player, Kit> kits = new HashMap<>();

	static ArrayList<Kit> kitlist = new ArrayList<>();

	/**
	 * Must run before any name lookup. Calling it twice adds duplicates, and getKit returns the
	 * first match.
	 */
	public static void loadKits() {
		kitlist.add(new Anchor());
		kitlist.add(new Archer());
		kitlist.add(new Berserker());
		kitlist.add(new Bomber());
		kitlist.add(new Crafter());
		kitlist.add(new DrainSoul());
		kitlist.add(new Glutton());
		kitlist.add(new Hunter());
		kitlist.add(new Kangaroo());
		kitlist.add(new Leveler());
		kitlist.add(new Link());
		kitlist.add(new Mobmaster());
		kitlist.add(new Redstoner());
		kitlist.add(new Scorpio());
		kitlist.add(new Sonic());
		kitlist.add(new Soupmaster());
		kitlist.add(new Squid());
		kitlist.add(new Tank());
		kitlist.add(new Tracker());
		kitlist.add(new Vampire());
		kitlist.add(new Vanisher());
	}

	public static ArrayList<Kit> getKits() {
		return kitlist;
	}

	public static Kit getKit(String kit) {
		for (Kit k : kitlist) {
			if (k.getName().equalsIgnoreCase(kit)) {
				return k;
			}
		}
		return null;
	}

	public static void setKit(Player p, String k) {
		Kit kit = getKit(k);
		if (kit != null) {
			setKit(p, kit);
		}
	}

	public static void setKit(Player p, Kit kit) {
		if (hasKit(p, kit)) {
			// Restores the default maximum health before the new kit applies, since Link lowers it
			// to 6 in getItems.
			p.setMaxHealth(20);
			kits.put(p, kit);
			p.sendMessage(plugin.prefix + Messages.msg(p, "kit") + ChatColor.GRAY + " -> " + ChatColor.GREEN + getKit(p).getName());
		} else {
			buy(p, kit);
		}
	}

	public static boolean hasKit(Player p, Kit kit) {
		if (kit.getPrice() <= 0) {
			return true;
		}
		if (!Points.check()) {
			return true;
		}
		if (p.hasPermission("ew.allkits")) {
			return true;
		}
		// Ownership is stored under kits.<player UUID>.<kit name> in the plugin config, the same
		// key that buy writes.
		if (plugin.getConfig().contains("kits." + p.getUniqueId() + "." + kit.getName())) {
			return plugin.getConfig().getBoolean("kits." + p.getUniqueId() + "." + kit.getName());
		}
		return false;
	}

	public static void buy(Player p, Kit kit) {
		int price = kit.getPrice();
		if (Game.event) {
			// During an event the price drops by a quarter, rounded up: 20000 becomes 15000 and
			// 10000 becomes 7500.
			price = (int) Math.ceil(price * 0.75);
		}
		// The kit is recorded, saved and selected only when Points.removePoints returns true;
		// otherwise nothing changes here.
		if (Points.removePoints(p, price)) {
			plugin.getConfig().set("kits." + p.getUniqueId() + "." + kit.getName(), true);
			plugin.saveConfig();
			p.closeInventory();
			// hasKit now sees the saved flag, so this call selects the kit instead of trying to
			// buy it again.
			setKit(p, kit);
		}
	}

	public static void remove(Player p) {
		if (kits.containsKey(p)) {
			kits.remove(p);
		}
	}

	public static Kit getKit(Player p) {
		if (kits.containsKey(p)) {
			return kits.get(p);
		}
		return null;
	}

	public static boolean isKit(Kit kit, Player p) {
		if (kit == null || getKit(p) == null) {
			return false;
		}
		// Compares by name, so any instance with the same name counts as the same kit.
		return getKit(p).getName().equals(kit.getName());
	}

	public static void giveKit(Player p) {
		Kit kit = getKit(p);
		if (kit != null) {
			kit.getItems(p);
		}
	}

}
