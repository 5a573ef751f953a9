/*
 * Wraps the PointsAPI plugin, which is looked up on first use and cached in a static field. Every
 * call reports failure or 0 while that plugin is not enabled.
 */
package me.QuaroLio.EnderWar.Manager;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.PointsAPI.PointsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Points
{
	
	private static PointsAPI point;
	private static Enderwar plugin = Enderwar.instance;
	
	public static boolean addPoints(Player p, int points)
	{
		// Zero or negative amounts change nothing and report success.
		if(points > 0)
		{
			if(checkPointsAPI())
			{
				if(Game.event)
				{
					// Event doubling applies only to awards, so a win's 250 becomes 500.
					points *= 2;
				}
				point.addPoints(p, points);
				p.sendMessage(plugin.prefix + "§a+" + points);
				return true;
			}
			return false;
		}
		return true;
	}
	
	public static boolean removePoints(Player p, int points)
	{
		if(points > 0)
		{
			// A removal that would take the balance below zero is refused, for example 50 from 30.
			if((checkPointsAPI()) && ((getPoints(p) - points) >= 0))
			{
				point.removePoints(p, points);
				p.sendMessage(plugin.prefix + "§c-" + points);
				return true;
			}
			return false;
		}
		return true;
	}
	
	public static int getPoints(Player p)
	{
		if(checkPointsAPI())
		{
			return point.getPoints(p);
		}
		return 0;
	}
	
	public static boolean checkPointsAPI()
	{
		if(Bukkit.getPluginManager().isPluginEnabled("PointsAPI"))
		{
			if(point == null)
			{
				// Looked up once and kept; later calls only check that the plugin is still
				// enabled.
				point = (PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI");
			}
			return true;
		}
		return false;
	}
	
	public static boolean check()
	{
		if(checkPointsAPI())
		{
			return true;
		}
		return false;
	}
	
}
