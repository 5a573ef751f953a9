/*
 * Picks the message text for a player's language code and turns &-prefixed colour codes into chat
 * colours.
 */
package me.QuaroLio.EnderWar.Language;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Messages {

	public static String msg(Player player, String msg)
	{
		String message = null;
		String language = PlayerLanguage.getPlayer(player);
		
		// English is the fallback for unknown languages
		message = English.get(msg);
		
		
		// Only exact codes match; any other value keeps the English text set above.
		if(language.equals("en_US"))	
			message = English.get(msg);
		
		if(language.equals("de_DE"))	
			message = German.get(msg);
		
		if(language.equals("fr_FR"))	
			message = French.get(msg);
		
		if(language.equals("es_ES"))	
			message = Spanish.get(msg);

		
	
		message = ChatColor.translateAlternateColorCodes('&', message);
		
		return message;
	}
	
	/**
	 * Always English, for callers that have no player.
	 */
	public static String msg(String msg)
	{
		return ChatColor.translateAlternateColorCodes('&', English.get(msg));
	}
	
	
	
	
	
	
}
