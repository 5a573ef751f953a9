/*
 * Kit that gives an enchanting table item plus black leather chestplate and boots. Each time its
 * holder directly damages another player it grants 4 experience. Right-clicking with an item
 * similar to a plain enchanting table opens a separate enchanting inventory. Projectile hits have
 * the projectile as damager, so they give no experience.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class DrainSoul implements Kit, Listener
{

    @Override
    public void getItems(Player p)
    {

        p.getInventory().addItem(new ItemStack(Material.ENCHANTMENT_TABLE));

        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        // The cast holds because leather armor items carry LeatherArmorMeta.
        LeatherArmorMeta cm = (LeatherArmorMeta) chestplate.getItemMeta();
        cm.setColor(Color.BLACK);
        chestplate.setItemMeta(cm);
        // setChestplate replaces whatever chestplate the player was wearing.
        p.getInventory().setChestplate(chestplate);

        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta bm = (LeatherArmorMeta) boots.getItemMeta();
        bm.setColor(Color.BLACK);
        boots.setItemMeta(bm);
        p.getInventory().setBoots(boots);
    }

    @Override
    public String getName()
    {
        return "DrainSoul";
    }

    @Override
    public Material getItem()
    {
        return Material.EYE_OF_ENDER;
    }

    @Override
    public String getDesc()
    {
        return "When you hit a player you get exp and you also have a mobile enchantment table";
    }

    @Override
    public int getPrice()
    {
        return 20_000;
    }

    @EventHandler
    public void onDamagePlayer(EntityDamageByEntityEvent e)
    {
        if (e.getEntity() instanceof Player)
        {
            if (e.getDamager() instanceof Player)
            {

                Player damager = (Player) e.getDamager();
                if (KitManager.isKit(this, damager))
                {
                    // giveExp adds raw experience points, not levels.
                    damager.giveExp(4);

                }

            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        // The non-short-circuit | on booleans gives the same result as || here.
        if (e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK)
        {
            try
            {
                if (KitManager.isKit(this, p))
                {
                    // e.getItem() is null for an empty hand; the resulting exception is swallowed
                    // by the empty catch below, so empty-hand clicks do nothing.
                    if (e.getItem().isSimilar(new ItemStack(Material.ENCHANTMENT_TABLE)))
                    {
                        // A new enchanting inventory with no holder is created on each qualifying
                        // click.
                        Inventory inv = Bukkit.createInventory(null, InventoryType.ENCHANTING);
                        p.openInventory(inv);

                    }
                }
            }
            catch (Exception ex)
            {
            }
        }
    }

}
