/*
 * Custom Bukkit event carrying the Game that starts; the static getHandlerList and the instance
 * getHandlers return one shared list, as Bukkit needs for listener registration.
 */
package me.QuaroLio.EnderWar.Events;

import me.QuaroLio.EnderWar.Manager.Game;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameStartEvent extends Event
{
    private static final HandlerList handlers = new HandlerList();
    private Game g;

    public GameStartEvent(Game g)
    {
        this.g = g;
    }

    public static HandlerList getHandlerList()
    {
        return handlers;
    }

    public Game getGame()
    {
        return g;
    }

    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }
}
