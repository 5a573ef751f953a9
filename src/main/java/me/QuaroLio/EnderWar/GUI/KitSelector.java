/*
 * Builds a chest menu listing every kit for a player and applies the kit they click. Each kit's
 * icon uses its material and is named with either the bought text or the price, which is cut to
 * 75% while Game.event is set. When Points.check() passes, an ender pearl in the last slot shows
 * the player's points. Clicks in a menu whose name matches the localized title pick the kit by
 * comparing the clicked item's material with each kit's material.
 */
package me.QuaroLio.EnderWar.GUI;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.Kits.Kit;
import me.QuaroLio.EnderWar.Kits.KitManager;
import me.QuaroLio.EnderWar.Language.Messages;
import me.QuaroLio.EnderWar.Manager.Game;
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

public class KitSelector implements Listener
{

    public KitSelector(Enderwar instance)
    {

    }

    public static void open(Player p)
    {
        // Rows come from kit count plus one, divided by nine, plus one extra row; for 16 kits
        // (16+1)/9 = 1, so 9 + 9 = 18 slots.
        int size = (KitManager.getKits().size() + 1) / 9;
        size *= 9;
        size += 9;
        Inventory inv = Bukkit.createInventory(null, size, ChatColor.UNDERLINE + Messages.msg(p, "kit"));

        p.openInventory(inv);

        for (Kit k : KitManager.getKits())
        {
            String bought = "";
            if (KitManager.hasKit(p, k))
            {
                bought = Messages.msg(p, "bought");
            }
            else
            {
                int price = k.getPrice();
                if (Game.event)
                {
                    // The cast truncates: 20000 shows as 15000, and 10001 gives 7500.75, which
                    // shows as 7500.
                    price = (int) (price * 0.75);
                }
                bought = Messages.msg(p, "notbought") + " (" + price + ")";
            }

            Item i = new Item(k.getItem(), 1);
            i.setName(k.getName() + " " + bought);
            i.setLore(k.getDesc());
            inv.addItem(i.getItem());
        }
        if (Points.check())
        {

            Item points = new Item(Material.ENDER_PEARL, 1);
            points.setName(" - " + "§a" + Points.getPoints(p) + " " + "§r- ");
            inv.setItem(inv.getSize() - 1, points.getItem());
        }
        p.updateInventory();
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void InvKlick(InventoryClickEvent e)
    {
        Player p = (Player) e.getWhoClicked();

        if (e.getCurrentItem() == null)
        {
            return;
        }

        if (e.getInventory().getName().equalsIgnoreCase(ChatColor.UNDERLINE + Messages.msg(p, "kit")))
        {
            for (Kit k : KitManager.getKits())
            {
                // If several kits share a material, setKit runs for each of them and the last one
                // listed wins.
                if (k.getItem() == e.getCurrentItem().getType())
                {
                    KitManager.setKit(p, k);
                }
            }
            // Any click on an item closes the menu, even one that matched no kit, such as the
            // points pearl.
            p.closeInventory();
            e.setCancelled(true);

        }
    }
}
