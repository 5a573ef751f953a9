/*
 * Handles the /ew command for a player. A branch is picked from the argument count and the first
 * argument, then the matching permission is checked. The game action runs through GameManager,
 * Game or Spectator, and the reply is a localized message put after plugin.prefix. Every matched
 * branch returns true, including permission refusals. An unknown command name, an unmatched
 * argument list, or start with more than two arguments returns false.
 */
package me.QuaroLio.EnderWar.Manager;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.Language.Messages;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class CommandHandler {

	/**
	 * Read once when the class is initialised, so Enderwar.instance must already be set by then.
	 */
	public static Enderwar plugin = Enderwar.instance;
	
	@SuppressWarnings("deprecation")
	public static boolean MainCommand(Player p, Command cmd, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ew")) {
			if(args.length == 0) {
				// With no arguments, sends plugin info; the localized texts hold placeholders
				// filled from the plugin description.
				String msg1 = Messages.msg(p, "playing");
				msg1 = msg1.replace("%plugin%", plugin.getDescription().getName());
				msg1 = msg1.replace("%version%", plugin.getDescription().getVersion());
				
				String msg2 = Messages.msg(p, "by");
				// Concatenating the authors list uses its toString, so names appear bracketed and
				// comma-separated, e.g. [A, B].
				msg2 = msg2.replace("%author%", "" + plugin.getDescription().getAuthors());
				msg2 = msg2.replace("%plugin%", plugin.getDescription().getName());
				msg2 = msg2.replace("%version%", plugin.getDescription().getVersion());
				msg2 = msg2.replace("%website%", plugin.getDescription().getWebsite());
				
				p.sendMessage(plugin.prefix + msg1);
				p.sendMessage(plugin.prefix + msg2);
				p.sendMessage(plugin.prefix + Messages.msg(p, "desc"));
				
				return true;
			} else if(args.length == 1 && args[0].equalsIgnoreCase("help")) {
				// Sends the keys help1 through help11 in order.
				for(int i = 1; i <= 11; i++) {
					p.sendMessage(plugin.prefix +Messages.msg(p, "help" + i));
				}
				return true;
			} else if(args.length == 1 && args[0].equalsIgnoreCase("event")) {
				if(p.hasPermission("ew.event")) {
					// Toggles the static Game.event flag, which is shared by all games.
					if(Game.event) {
						Game.event = false;
						p.sendMessage(plugin.prefix + Messages.msg(p, "eventoff"));
					} else {
						Game.event = true;
						p.sendMessage(plugin.prefix + Messages.msg(p, "eventon"));
					}
				} else {
					noPermission(p);
				}
				
				return true;
			} else if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				if(p.hasPermission("ew.setup")) {
					plugin.reloadConfig();
					p.sendMessage(plugin.prefix + Messages.msg(p, "reloaded"));
				} else {
					noPermission(p);
				}
				
				return true;
			} else if(args.length == 1 && args[0].equalsIgnoreCase("leave")) {
				if(!p.hasPermission("ew.play")) {noPermission(p);return true;}
				
				// A player in a game leaves that game; otherwise a spectator leaves the game they
				// watch; otherwise they are told they are in no game.
				if(GameManager.getGame(p) != null) GameManager.getGame(p).leave(p);
				else if(Spectator.is(p)) Spectator.getGame(p).leave(p);
				else p.sendMessage(plugin.prefix + Messages.msg(p, "notingame"));
				
				return true;
			} else if(args.length == 2 && args[0].equalsIgnoreCase("add")) {
				if(!p.hasPermission("ew.setup")) {noPermission(p);return true;}
				
				GameManager.addGame(p, args[1]);
				
				return true;
			} else if(args.length == 2 && args[0].equalsIgnoreCase("remove")) {
				if(!p.hasPermission("ew.setup")) {noPermission(p);return true;}
				
				GameManager.removeGame(args[1], p);
				
				return true;
			} else if(args.length >= 1 && args[0].equalsIgnoreCase("start")) {
				if(!p.hasPermission("ew.start")) {noPermission(p);return true;}
				
				Game g;
				
				// With no name, start acts on the sender's own game; with a name, on that game.
				if(args.length == 1) {
					if(!GameManager.inGame(p)) {
						p.sendMessage(plugin.prefix + Messages.msg(p, "notingame"));
						return true;
					} else {
						g = GameManager.getGame(p);
					}
				} else {
					// Three or more arguments are rejected with false.
					if(args.length != 2) return false;
					
					if(!GameManager.excistGame(args[1])) {
						String message = Messages.msg(p, "nogame");
						message = message.replace("%name%", args[1]);
						p.sendMessage(plugin.prefix + message);
						return true;
					} else {
						g = GameManager.getGame(args[1]);
					}
				}
				

				// Guards against getGame returning null for the player or name.
				if(g == null) {
					return true;
				} else {
					// Shortens the game's timer; the reply replaces the %g placeholder with the
					// game name.
					g.shortTimer();
					p.sendMessage(plugin.prefix + Messages.msg(p, "shortened").replace("%g", g.getName()));
				}
				
				return true;
			} else if(args.length == 2 && args[0].equalsIgnoreCase("setlobby")) {
				if(p.hasPermission("ew.setup")) {
					if(GameManager.excistGame(args[1])) {
						// The confirmation is sent only when setLobby reports success.
						if(GameManager.getGame(args[1]).setLobby(p.getLocation())) p.sendMessage(plugin.prefix + Messages.msg(p, "lbset"));
					} else {
						String message = Messages.msg(p, "nogame");
						message = message.replace("%name%", args[1]);
						p.sendMessage(plugin.prefix + message);
					}
				} else noPermission(p);
				
				return true;
			} else if(args.length == 2 && args[0].equalsIgnoreCase("join")) {
				if(!p.hasPermission("ew.play")) {noPermission(p);return true;}
				
				if(GameManager.excistGame(args[1])) {
					GameManager.getGame(args[1]).joinGame(p);
				} else {
					String message = Messages.msg(p, "nogame");
					message = message.replace("%name%", args[1]);
					p.sendMessage(plugin.prefix + message);
				}
				return true;
			} else if(args.length == 2 && args[0].equalsIgnoreCase("stop")) {
				if(p.hasPermission("ew.setup")) {
					if(GameManager.excistGame(args[1])) {
						// Stopping a game needs ew.setup, not ew.start.
						GameManager.getGame(args[1]).stop();
					} else {
						String message = Messages.msg(p, "nogame");
						message = message.replace("%name%", args[1]);
						p.sendMessage(plugin.prefix + message);
					}
				} else noPermission(p);
				
				return true;
			} else return false;
		} else return false;
	}

	public static void noPermission(Player p) {
		p.sendMessage(plugin.prefix + Messages.msg(p, "perm"));
	}
	
}
