/*
 * Keeps the static list of every Game and answers lookups by name or by player. load builds one
 * Game per key under games in the config. addGame and removeGame are the command paths that check
 * permission and report to the sender.
 */
package me.QuaroLio.EnderWar.Manager;

import java.util.ArrayList;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.Language.Messages;

import org.bukkit.entity.Player;

public class GameManager
{
	public static ArrayList<Game> games = new ArrayList<Game>();
	public static PlayerManager pm = new PlayerManager();
	
	private static Enderwar plugin = Enderwar.instance;
	
	public static void load()
	{
		if(plugin.getConfig().contains("games"))
		{
			for(String key : plugin.getConfig().getConfigurationSection("games").getKeys(false))
			{
				games.add(new Game(key));
			}
		}

	}
	
	public static void addGame(Player p, String game)
	{
		// The name check comes before the permission check and uses getGame's case-insensitive
		// match, so "Arena" blocks "arena".
		if(excistGame(game) == true)
		{
			String message = Messages.msg(p, "isgame");
			message = message.replace("%name%", game);
			p.sendMessage(plugin.prefix + message);
			return;
		}
		if(!p.hasPermission("ew.setup"))
		{
			CommandHandler.noPermission(p);
			return;
		}
		Game g = new Game(game);
		games.add(g);
		p.sendMessage(plugin.prefix + Messages.msg(p, "created"));
	}
	
	public static boolean sameGame(Player p1, Player p2)
	{
		if(inGame(p1) && inGame(p2) && getGame(p1).getName().equals(getGame(p2).getName()))
			return true;
		return false;
	}
	
	public static void removeGame(String game, Player p)
	{
		Game g = getGame(game);
		
		if(g == null)
		{
			String message = Messages.msg(p, "nogame");
			message = message.replace("%name%", game);
			p.sendMessage(plugin.prefix + message);
			return;
		}
		if(!p.hasPermission("ew.setup"))
		{
			CommandHandler.noPermission(p);
			return;
		}
		if(g.remove())
		{
			// The game leaves the list only after remove has stopped it and deleted its world and
			// config.
			games.remove(g);
			p.sendMessage(plugin.prefix + Messages.msg(p, "removed"));
		}
		
	}
	
	public static boolean excistGame(String name)
	{
		return (getGame(name) != null);
	}
	
	public static boolean inGame(Player p)
	{
		return (getGame(p) != null);
	}
	
	/**
	 * Returns the first game whose list holds p; spectators are not in that list, so for them this
	 * gives null.
	 */
	public static Game getGame(Player p)
	{
		for(Game g : games)
		{
			if(g.getPlayers().contains(p))
			{
				return g;
			}
		}
		return null;
	}
	
	public static Game getGame(String name)
	{
		for(Game g : games)
		{
			if(g.getName().equalsIgnoreCase(name))
			{
				return g;
			}
		}
		return null;
	}
	
}
