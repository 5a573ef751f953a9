/*
 * Kit with no items. Every entity its holder kills, players included, explodes with power 4 where
 * it died, and explosion damage to a player holding this kit is set to zero.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class Bomber implements Listener, Kit
{

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityKill(EntityDeathEvent e)
    {
        // instanceof is false for null, so deaths without a player killer are skipped.
        if (e.getEntity().getKiller() instanceof Player)
        {
            Player p = e.getEntity().getKiller();
            Location loc = e.getEntity().getLocation();
            if (KitManager.isKit(this, p))
            {
                // Power 4 matches TNT strength; the blast is made at the dead entity's last
                // location.
                loc.getWorld().createExplosion(loc, 4);
            }
        }
    }

    @EventHandler
    public void onPlayerDamage(EntityDamageEvent e)
    {
        // Explosions with a source deal ENTITY_EXPLOSION, and the bomber's own sourceless blasts deal
        // BLOCK_EXPLOSION; both are cleared.
        if ((e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION || e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) && e.getEntity() instanceof Player)
        {
            if (KitManager.isKit(this, (Player) e.getEntity()))
            {
                // Damage is set to zero rather than the event cancelled, so the hit still goes
                // through with no health lost.
                e.setDamage(0D);
            }
        }
    }

    @Override
    public void getItems(Player p)
    {
        return;
    }

    @Override
    public int getPrice()
    {
        return 20_000;
    }

    @Override
    public String getName()
    {
        return "Bomber";
    }

    @Override
    public Material getItem()
    {
        return Material.TNT;
    }

    @Override
    public String getDesc()
    {
        return "If you kill players or mobs the explode! You do not get explosion damage";
    }
}
