// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.scoreboard;

public interface Score {
    int getScore();
    void setScore(int score);
}
