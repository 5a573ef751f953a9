/*
 * Kit with no items that grants Resistance when its holder kills a mob; player deaths are ignored.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Berserker implements Listener, Kit
{

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e)
    {
        Entity en = e.getEntity();
        if (en instanceof Player)
        {
            return;
        }
        // Deaths not caused by a player have a null killer and are skipped.
        if (e.getEntity().getKiller() != null)
        {
            Player p = e.getEntity().getKiller();
            if (KitManager.isKit(this, p))
            {
                // 200 ticks is 10 seconds at 20 ticks per second; amplifier 1 means Resistance
                // level II.
                p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 1));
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
        return "Berserker";
    }

    @Override
    public int getPrice()
    {
        return 20_000;
    }

    @Override
    public Material getItem()
    {
        return Material.SKULL_ITEM;
    }

    @Override
    public String getDesc()
    {
        return "Get 10 seconds resistance for every kill";
    }

}
