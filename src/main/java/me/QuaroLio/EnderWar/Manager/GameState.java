/*
 * The seven phases a Game moves through, each paired with a sign label and a colour.
 */
package me.QuaroLio.EnderWar.Manager;

import org.bukkit.ChatColor;

public enum GameState
{
	WAITING("Lobby", ChatColor.GREEN), 
	UNREADY("----", ChatColor.DARK_RED),
	RESTARTING("Restart", ChatColor.RED),
	RUNNING("Running", ChatColor.LIGHT_PURPLE),
	WARMUP("Running", ChatColor.LIGHT_PURPLE),
	ERROR("----", ChatColor.DARK_RED),
	STARTING("Lobby", ChatColor.GREEN);
	
	private String name;
	private ChatColor c;
	
	private GameState(String name, ChatColor c)
	{
		this.name = name;
		this.c = c;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public ChatColor getColor()
	{
		return this.c;
	}
	
	/**
	 * Prints the colour code followed by the label, so STARTING and WAITING both show green
	 * "Lobby", and WARMUP and RUNNING look the same.
	 */
	@Override
	public String toString()
	{
		return this.getColor() + this.getName();
	}
	
}
