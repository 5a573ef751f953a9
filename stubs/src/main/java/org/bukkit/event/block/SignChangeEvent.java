// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** A player wrote a sign; the lines as they stand after the handlers are what the sign shows. */
public class SignChangeEvent extends BlockEvent implements Cancellable {
    private final String[] lines;

    public SignChangeEvent(Block sign, Player player, String[] lines) { super(sign, player); this.lines = lines; }

    public String[] getLines() { return lines; }
    public String getLine(int index) { return lines[index]; }
    public void setLine(int index, String line) { lines[index] = line; }
}
