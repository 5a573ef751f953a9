package me.QuaroLio.EnderWar.GUI;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds one ItemStack step by step. Each setter writes the stack's meta back at once, so getItem
 * always returns the finished stack.
 */
public class Item
{
    private ItemStack item;

    public Item(Material material)
    {
        this(material, 1);
    }

    public Item(Material material, int amount)
    {
        this.item = new ItemStack(material, amount);
    }

    public void setMaterial(Material material)
    {
        item.setType(material);
    }

    /**
     * '&' colour codes in the name are translated.
     */
    public void setName(String name)
    {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
    }

    /**
     * Sets a lore of this single line.
     */
    public void setLore(String lore)
    {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
    }

    /**
     * The data value, which picks the kind of item: a dye colour, a skull type or a spawn egg's mob.
     */
    public void setData(int data)
    {
        item.setDurability((short) data);
    }

    public void setSkullOwner(String owner)
    {
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwner(owner);
        item.setItemMeta(meta);
    }

    public void setLeatherColor(Color color)
    {
        LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
        meta.setColor(color);
        item.setItemMeta(meta);
    }

    public void addEnchantment(Enchantment enchantment, int level)
    {
        ItemMeta meta = item.getItemMeta();
        meta.addEnchant(enchantment, level, true);
        item.setItemMeta(meta);
    }

    public ItemStack getItem()
    {
        return item;
    }
}
