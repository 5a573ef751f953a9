/*
 * Kit with no items that cancels every food level change for its holder, so their hunger bar stays
 * where it was.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Glutton implements Listener, Kit
{

    @EventHandler(priority = EventPriority.NORMAL)
    public void onHungerLoose(FoodLevelChangeEvent e)
    {
        if (e.getEntity() instanceof Player)
        {
            Player p = (Player) e.getEntity();

            if (KitManager.isKit(this, p))
            {
                // Cancelling blocks rises as well as drops, so eating also leaves the food level
                // unchanged.
                e.setCancelled(true);
            }
        }
    }

    @Override
    public void getItems(Player p)
    {
        return;
    }

    @Override
    public String getName()
    {
        return "Glutton";
    }

    @Override
    public Material getItem()
    {
        return Material.CAKE;
    }

    @Override
    public String getDesc()
    {
        return "Never looses hunger";
    }

    @Override
    public int getPrice()
    {
        return 20_000;
    }
}
