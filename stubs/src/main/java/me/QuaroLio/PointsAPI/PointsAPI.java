// Stand-in for the PointsAPI plug-in, which no registry serves: a points balance per player, kept by
// UUID in its own config.yml. Written for EnderWar from what it calls.
package me.QuaroLio.PointsAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PointsAPI extends JavaPlugin {

    public int getPoints(Player p) {
        return getConfig().getInt(p.getUniqueId().toString());
    }

    public void addPoints(Player p, int points) {
        setPoints(p, getPoints(p) + points);
    }

    public void removePoints(Player p, int points) {
        setPoints(p, getPoints(p) - points);
    }

    private void setPoints(Player p, int points) {
        getConfig().set(p.getUniqueId().toString(), points);
        saveConfig();
    }
}
