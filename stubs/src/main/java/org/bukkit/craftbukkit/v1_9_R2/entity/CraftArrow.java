// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.projectiles.ProjectileSource;

/** An arrow in flight at its location, shot by its shooter. */
public class CraftArrow extends CraftEntity implements Arrow {
    private final ProjectileSource shooter;

    public CraftArrow(Location location, ProjectileSource shooter) { super(location, UUID.randomUUID()); this.shooter = shooter; }

    @Override public ProjectileSource getShooter() { return shooter; }
}
