// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
    PluginManager getPluginManager();
    Messenger getMessenger();
    ConsoleCommandSender getConsoleSender();
    World getWorld(String name);
    List<World> getWorlds();
    World createWorld(WorldCreator creator);
    boolean unloadWorld(String name, boolean save);
    Collection<? extends Player> getOnlinePlayers();
    ScoreboardManager getScoreboardManager();
    OfflinePlayer getOfflinePlayer(String name);
    Inventory createInventory(InventoryHolder owner, int size, String title);
    Inventory createInventory(InventoryHolder owner, InventoryType type);
    void shutdown();
}
