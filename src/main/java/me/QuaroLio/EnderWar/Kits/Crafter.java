/*
 * Gives a named workbench and opens a crafting grid when a player with this kit right-clicks air
 * or a block while holding a workbench.
 */
package me.QuaroLio.EnderWar.Kits;

import me.QuaroLio.EnderWar.GUI.Item;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Crafter implements Kit, Listener
{

    @Override
    public void getItems(Player p)
    {
        Item wb = new Item(Material.WORKBENCH, 1);
        wb.setName("&a&lCrafter's Workbench");
        p.getInventory().addItem(wb.getItem());

    }

    @Override
    public String getName()
    {
        return "Crafter";
    }

    @Override
    public int getPrice()
    {
        return 10_000;
    }

    @Override
    public Material getItem()
    {
        return Material.WORKBENCH;
    }

    @Override
    public String getDesc()
    {
        return "Mobile Workbench!";
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        if (KitManager.isKit(this, p))
        {
            // The material check matches any workbench, not only the named one from getItems.
            if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
                    && p.getItemInHand().getType() == Material.WORKBENCH)
            {
                // A null location with force true opens a crafting grid that is not tied to any
                // block.
                p.openWorkbench(null, true);
            }
        }
    }
}
