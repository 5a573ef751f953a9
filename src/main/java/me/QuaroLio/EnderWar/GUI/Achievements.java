/*
 * Shows a nine-slot menu of numbered achievements and stores earned ones in the plugin config
 * under achievement.<uuid>.<n>. Each slot is lit glowstone when earned and an unlit lamp
 * otherwise, with name and lore taken from localized messages. Clicks in the menu are cancelled by
 * matching its title. Granting an achievement adds 100 points once and saves the config.
 */
package me.QuaroLio.EnderWar.GUI;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.Language.Messages;
import me.QuaroLio.EnderWar.Manager.Points;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class Achievements implements Listener
{
    /**
     * Static so the static methods can reach the config; it is set only when the listener is
     * constructed.
     */
    private static Enderwar plugin;
    /**
     * Achievement i goes into slot i-1, so with 6 the slots 0 to 5 are filled.
     */
    public static int ach = 6;

    public Achievements(Enderwar instance)
    {
        plugin = instance;
    }

    public static void open(Player p)
    {

        Inventory inv = Bukkit.createInventory(p, 9, ChatColor.BOLD + Messages.msg(p, "achievement"));
        for (int i = 1; i <= ach; i++)
        {
            Item item = new Item(Material.GLOWSTONE, 1);
            if (!hasAchievement(p, i))
            {
                item.setMaterial(Material.REDSTONE_LAMP_OFF);
            }
            item.setName(ChatColor.DARK_PURPLE + Messages.msg(p, "ach" + i + "_name"));
            item.setLore(ChatColor.AQUA + Messages.msg(p, "ach" + i));
            inv.setItem(i - 1, item.getItem());
        }

        p.openInventory(inv);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onClick(InventoryClickEvent e)
    {
        Player p = (Player) e.getWhoClicked();
        // Identifies the menu by comparing its title with the localized title for the clicking
        // player.
        if (e.getInventory() != null && e.getInventory().getTitle().equals(ChatColor.BOLD + Messages.msg(p, "achievement")))
        {
            // Resyncs the client's inventory view, since the click is cancelled.
            p.updateInventory();
            e.setCancelled(true);
        }
    }

    public static void giveAchievement(Player p, int i)
    {
        // Early return keeps a repeated grant from paying the 100 points twice.
        if (hasAchievement(p, i))
        {
            return;
        }

        if (i >= 0 || i < ach)
        {
            plugin.getConfig().set("achievement." + p.getUniqueId().toString() + "." + i, true);
            Points.addPoints(p, 100);
        }
        plugin.saveConfig();
    }

    public static boolean hasAchievement(Player p, int i)
    {

        if (plugin.getConfig().contains("achievement." + p.getUniqueId().toString() + "." + i) && i >= 0 || i < ach)
        {
            return plugin.getConfig().getBoolean("achievement." + p.getUniqueId().toString() + "." + i);
        }
        return false;
    }
}
