/*
 * Keeps one join sign per game. A player with ew.setup writes "[EW]" and a game name on a sign.
 * The sign is then rewritten from the sign.line templates in config, and its block position is
 * stored under games.<name>.sign. updateSign later reads that position back and redraws the sign
 * from the game's current state. Broken or clicked signs are recognised by a first line equal to
 * the translated sign.line1 template, and their third line holds the plain game name used as the
 * key. The static plugin field is set only by the constructor, so an instance must exist before
 * updateSign is called.
 */
package me.QuaroLio.EnderWar.Manager;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.Language.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignManager implements Listener {
	/**
	 * Static so the static updateSign can reach the config; it stays null until the constructor
	 * runs.
	 */
	private static Enderwar plugin;
	public SignManager(Enderwar main) {
		plugin=main;
	}
	/**
	 * Stores the sign's block coordinates and world name under games.<game>.sign and saves at
	 * once, so the entry survives a restart. A second sign for the same game overwrites the first,
	 * since only one position is kept.
	 */
	private void addSign(Sign s,String game) {
		int x=s.getX();
		int y=s.getY();
		int z=s.getZ();
		String world=s.getWorld().getName();
		plugin.getConfig().set("games."+game+".sign.x", x);
		plugin.getConfig().set("games."+game+".sign.y", y);
		plugin.getConfig().set("games."+game+".sign.z", z);
		plugin.getConfig().set("games."+game+".sign.world", world);
		plugin.saveConfig();
	}
	private void removeSign(String game) {
		// Setting the section to null drops x, y, z and world together, so the contains check on
		// .world in updateSign fails afterwards and the game no longer draws a sign.
		plugin.getConfig().set("games."+game+".sign", null);
		plugin.saveConfig();
	}
	public static void updateSign(Game g) {
		// Games with no stored sign are skipped.
		if(!plugin.getConfig().contains("games."+g.getName()+".sign.world")) return;
		int x=plugin.getConfig().getInt("games."+g.getName()+".sign.x");
		int y=plugin.getConfig().getInt("games."+g.getName()+".sign.y");
		int z=plugin.getConfig().getInt("games."+g.getName()+".sign.z");
		String w=plugin.getConfig().getString("games."+g.getName()+".sign.world");
		World world=Bukkit.getWorld(w);
		if(world.getBlockAt(x, y, z)==null) return;
		if(world.getBlockAt(x, y, z).getState()==null)return;
		// The sign is redrawn only if the block is still a sign; if it was replaced, nothing
		// happens and the config entry stays.
		if(world.getBlockAt(x, y, z).getState() instanceof Sign) {
		Sign s=(Sign) world.getBlockAt(x, y, z).getState();
		s.setLine(0, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign.line1")));
		s.setLine(1, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign.line2"))
				.replace("%state%", g.getGameState().toString())
				.replace("%name%", g.getName())
				.replace("%players%", g.getPlayers().size()+"")
				.replace("%maxplayers%", g.getMax()+""));
		// The plain game name on the third line is the lookup key for onSignBreak and
		// onRightclickSign.
		s.setLine(2, g.getName());
		s.setLine(3, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign.line4"))
				.replace("%state%", g.getGameState().toString())
				.replace("%name%", g.getName())
				.replace("%players%", g.getPlayers().size()+"")
				.replace("%maxplayers%", g.getMax()+""));
		// Writes the edited snapshot back to the block; without it the new text never appears.
		s.update();
		}
		}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onSignCreate(SignChangeEvent e) {
		Player p=e.getPlayer();
		// Only signs whose first typed line is "[EW]", in any letter case, are handled; all others
		// pass through unchanged.
		if(e.getLine(0).equalsIgnoreCase("[EW]")) {
			if(!p.hasPermission("ew.setup")) {
				// Without ew.setup the sign keeps the typed text and nothing is stored.
				p.sendMessage(plugin.prefix+Messages.msg(p,"perm"));
				return;
			}	
			String name=e.getLine(1);
			if(GameManager.excistGame(name)) {
				Game g=GameManager.getGame(name);
				// Lines are set on the event, so they are applied when the sign is placed, using
				// the same templates as updateSign.
				e.setLine(0, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign.line1")));
				e.setLine(1, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign.line2"))
						.replace("%state%", g.getGameState().toString())
						.replace("%name%", g.getName())
						.replace("%players%", g.getPlayers().size()+"")
						.replace("%maxplayers%", g.getMax()+""));
				e.setLine(2, g.getName());
				e.setLine(3, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign.line4"))
						.replace("%state%", g.getGameState().toString())
						.replace("%name%", g.getName())
						.replace("%players%", g.getPlayers().size()+"")
						.replace("%maxplayers%", g.getMax()+""));
				// Only the block position is taken from this state.
				addSign((Sign)e.getBlock().getState(),g.getName());
			}else {
				String message= Messages.msg(p, "nogame");
				message=message.replace("%name%", name);
				p.sendMessage(plugin.prefix+message);
				// An unknown game name drops the sign as an item, so no half-set sign is left
				// behind.
				e.getBlock().breakNaturally();
			}		
		}}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onSignBreak(BlockBreakEvent e) {
		if(e.getBlock().getState() instanceof Sign) {
			Sign s=(Sign) e.getBlock().getState();
			Player p=e.getPlayer();
			// Any sign whose first line equals the current line1 template counts as a join sign,
			// even one that was never stored.
			if(s.getLine(0).equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign.line1")))) {
				if(!p.hasPermission("ew.setup")) {
					// Players without ew.setup cannot break join signs; cancelling keeps the block
					// in place.
					CommandHandler.noPermission(p);
					e.setCancelled(true);
				    return;
				}else {
					// The third line is taken as the game name, and that game's stored position is
					// cleared.
					removeSign(s.getLine(2));
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onRightclickSign(PlayerInteractEvent e) {
		Player p=e.getPlayer();
		// Left clicks and other actions are ignored.
		if(e.getAction()==Action.RIGHT_CLICK_BLOCK&&e.getClickedBlock().getState() instanceof Sign) {
			Sign s=(Sign)e.getClickedBlock().getState();
			if(s.getLine(0).equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign.line1")))) {
				String game=s.getLine(2);
				// Joining runs as the player's own /ew join command, so that command's checks
				// apply.
				p.chat("/ew join "+game);
				}
		}
	}

}
