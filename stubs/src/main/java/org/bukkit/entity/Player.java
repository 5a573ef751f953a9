// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer, ProjectileSource {
    String getDisplayName();
    void setDisplayName(String name);
    int getLevel();
    void setLevel(int level);
    float getExp();
    void setExp(float exp);
    void giveExp(int amount);
    int getFoodLevel();
    void setFoodLevel(int level);
    void setCompassTarget(Location location);
    void setBedSpawnLocation(Location location);
    void setAllowFlight(boolean flight);
    boolean isFlying();
    void setFlying(boolean flying);
    boolean isSneaking();
    void setSneaking(boolean sneak);
    void setSprinting(boolean sprinting);
    Scoreboard getScoreboard();
    void setScoreboard(Scoreboard scoreboard);
    void updateInventory();
    long getPlayerTimeOffset();
    void setPlayerTime(long time, boolean relative);
    void hidePlayer(Player player);
    void showPlayer(Player player);
    boolean canSee(Player player);
    void playSound(Location location, Sound sound, float volume, float pitch);
    /** Says the text as this player: a text beginning with / runs as a command. */
    void chat(String message);
    void kickPlayer(String message);
    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
