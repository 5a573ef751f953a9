// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Objective {
    String getName();
    String getDisplayName();
    void setDisplayName(String name);
    DisplaySlot getDisplaySlot();
    void setDisplaySlot(DisplaySlot slot);
    /** The entry of that name on this objective. */
    Score getScore(OfflinePlayer entry);
}
