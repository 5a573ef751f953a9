// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Arrow extends Entity {
    ProjectileSource getShooter();
}
