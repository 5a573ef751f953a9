// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit;

/** An RGB colour, as leather armour is dyed. */
public final class Color {
    public static final Color BLACK = new Color(0x000000);
    public static final Color AQUA = new Color(0x00FFFF);
    public static final Color GREEN = new Color(0x008000);

    private final int rgb;

    private Color(int rgb) { this.rgb = rgb; }
    @Override public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
    @Override public int hashCode() { return rgb; }
}
