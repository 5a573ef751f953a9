// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);
    void setLine(int index, String line);
}
