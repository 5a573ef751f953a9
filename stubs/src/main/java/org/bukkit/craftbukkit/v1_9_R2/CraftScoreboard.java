// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();

    /**
     * The criteria argument is ignored here, while CraftBukkit keeps it as the objective's
     * criteria.
     */
    @Override public Objective registerNewObjective(String name, String criteria) {
        for (Objective o : objectives) {
            if (o.getName().equals(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Objective o = new CraftObjective(name);
        objectives.add(o);
        return o;
    }

    @Override public Objective getObjective(DisplaySlot slot) {
        for (Objective o : objectives) {
            if (o.getDisplaySlot() == slot) return o;
        }
        return null;
    }

    private static class CraftObjective implements Objective {
        private final String name;
        private final Map<String, Integer> scores = new HashMap<>();
        private String displayName;
        private DisplaySlot slot;

        CraftObjective(String name) { this.name = name; this.displayName = name; }

        @Override public String getName() { return name; }
        @Override public String getDisplayName() { return displayName; }
        @Override public void setDisplayName(String name) { displayName = name; }
        @Override public DisplaySlot getDisplaySlot() { return slot; }
        /**
         * Here another objective already in the same slot keeps it too, unlike CraftBukkit, where
         * taking a slot clears it from the objective that held it.
         */
        @Override public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

        @Override public Score getScore(OfflinePlayer entry) {
            String key = entry.getName();
            return new Score() {
                @Override public int getScore() { return scores.getOrDefault(key, 0); }
                @Override public void setScore(int score) { scores.put(key, score); }
            };
        }
    }
}
