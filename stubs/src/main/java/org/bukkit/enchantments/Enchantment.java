// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE");
    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

    private final String name;

    private Enchantment(String name) { this.name = name; }

    public String getName() { return name; }
}
