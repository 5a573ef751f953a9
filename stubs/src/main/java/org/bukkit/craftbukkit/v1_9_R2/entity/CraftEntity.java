// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
    private final UUID id;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;

    public CraftEntity(Location location, UUID id) { this.location = location.clone(); this.id = id; }

    @Override public UUID getUniqueId() { return id; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public World getWorld() { return location.getWorld(); }
    @Override public boolean teleport(Location to) { location = to.clone(); return true; }
    @Override public boolean teleport(Entity to) { return teleport(to.getLocation()); }
    @Override public Vector getVelocity() { return new Vector(velocity.getX(), velocity.getY(), velocity.getZ()); }
    @Override public void setVelocity(Vector v) { velocity = new Vector(v.getX(), v.getY(), v.getZ()); }
    /** Nothing in the stand-in mounts an entity. */
    @Override public boolean isInsideVehicle() { return false; }
    @Override public boolean leaveVehicle() { return false; }
    /**
     * The value is only stored here; nothing counts it down or burns the entity, as the server
     * does each tick.
     */
    @Override public void setFireTicks(int ticks) { fireTicks = ticks; }
}
