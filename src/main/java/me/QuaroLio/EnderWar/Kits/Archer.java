package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * This class only hands out items and has no event handler. The bow gets Power level 2 and
 * Infinity, along with the one arrow that Infinity needs.
 */
public class Archer implements Kit
{

    @Override
    public void getItems(Player p)
    {
        ItemStack bow = new ItemStack(Material.BOW);
        ItemMeta meta = bow.getItemMeta();
        meta.setDisplayName(p.getDisplayName() + "'s Bow");
        // The true flag allows levels above the enchantment's normal maximum.
        meta.addEnchant(Enchantment.ARROW_DAMAGE, 2, true);
        meta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
        bow.setItemMeta(meta);

        ItemStack arrow = new ItemStack(Material.ARROW);

        p.getInventory().addItem(bow, arrow);
    }

    @Override
    public String getName()
    {
        return "Archer";
    }

    @Override
    public Material getItem()
    {
        return Material.BOW;
    }

    @Override
    public String getDesc()
    {
        return "Unlimited arrows";
    }

    @Override
    public int getPrice()
    {
        return 0;
    }

}
