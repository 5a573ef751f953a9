// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** The meta of any item: name, lore and enchantments, with the colour of leather and the owner of a skull. */
public class CraftItemMeta implements LeatherArmorMeta, SkullMeta, Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Color color;
    private String owner;

    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    /**
     * The flag is ignored and any level is stored, unlike Bukkit, which returns false when the
     * flag is false and the level lies outside the enchantment's range.
     */
    @Override public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {
        return !Objects.equals(enchants.put(e, level), level);
    }

    @Override public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }
    @Override public Color getColor() { return color; }
    @Override public void setColor(Color color) { this.color = color; }
    /**
     * Any name is accepted here, unlike Bukkit, which returns false for a name over 16 characters.
     */
    @Override public boolean setOwner(String owner) { this.owner = owner; return true; }

    @Override public CraftItemMeta clone() {
        CraftItemMeta m = new CraftItemMeta();
        m.displayName = displayName;
        m.setLore(lore);
        m.enchants = new LinkedHashMap<>(enchants);
        m.color = color;
        m.owner = owner;
        return m;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CraftItemMeta)) return false;
        CraftItemMeta m = (CraftItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants)
                && Objects.equals(color, m.color) && Objects.equals(owner, m.owner);
    }

    @Override public int hashCode() { return Objects.hash(displayName, lore, enchants, color, owner); }

    @Override public String toString() { return "meta{" + displayName + ", " + lore + ", " + enchants.size() + " enchantments}"; }
}
