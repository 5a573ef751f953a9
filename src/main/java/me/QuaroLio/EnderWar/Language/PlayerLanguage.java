package me.QuaroLio.EnderWar.Language;

import org.bukkit.entity.Player;

/**
 * Tells which language a player's client uses.
 */
public class PlayerLanguage {

	/**
	 * Returns the client's language code, such as "en_US" or "de_DE". This server generation's API
	 * does not give it, so it is read from the server's own player entity, the way Lobby reads the
	 * ping. If that fails, the player is taken for "en_US".
	 */
	public static String getPlayer(Player player)
	{
		try
		{
			Object handle = player.getClass().getMethod("getHandle").invoke(player);
			return (String) handle.getClass().getField("locale").get(handle);
		}
		catch(Exception e)
		{
			return "en_US";
		}
	}
}
