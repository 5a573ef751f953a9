/*
 * Contract each kit fills: items to hand out, display name, price, menu icon material and
 * description.
 */
package me.QuaroLio.EnderWar.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public interface Kit
{

    void getItems(Player p);

    public String getName();

    public int getPrice();

    public Material getItem();

    public String getDesc();
}
