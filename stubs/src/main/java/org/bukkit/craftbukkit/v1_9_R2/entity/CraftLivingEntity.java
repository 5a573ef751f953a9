// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A mob, or the living part of a player. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health = 20;
    private double maxHealth = 20;
    private Player killer;

    public CraftLivingEntity(Location location, UUID id) { super(location, id); }

    @Override public double getHealth() { return health; }

    @Override public void setHealth(double health) {
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        this.health = health;
    }

    @Override public double getMaxHealth() { return maxHealth; }

    @Override public void setMaxHealth(double max) {
        maxHealth = max;
        health = Math.min(health, max);
    }

    /** An effect of a type already active is not replaced. */
    @Override public boolean addPotionEffect(PotionEffect effect) {
        if (effects.containsKey(effect.getType())) return false;
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override public boolean addPotionEffects(Collection<PotionEffect> list) {
        boolean all = true;
        for (PotionEffect e : list) all &= addPotionEffect(e);
        return all;
    }

    @Override public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    @Override public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
    @Override public Player getKiller() { return killer; }

    /** One tick off every effect; an effect that runs out ends. */
    public void tickEffects() {
        for (PotionEffect e : new ArrayList<>(effects.values())) {
            if (e.getDuration() <= 1) effects.remove(e.getType());
            else effects.put(e.getType(), new PotionEffect(e.getType(), e.getDuration() - 1, e.getAmplifier()));
        }
    }

    /**
     * A hit from the source (an arrow stands for its shooter): the damage event runs, then what it
     * leaves of the damage is taken; the player behind the hit becomes the killer; at no health the
     * entity dies.
     */
    public void damage(double amount, Entity source) {
        EntityDamageEvent e = source == null ? new EntityDamageEvent(this, DamageCause.CUSTOM, amount)
                : new EntityDamageByEntityEvent(source, this, source instanceof Arrow ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK, amount);
        Bukkit.getPluginManager().callEvent(e);
        if (e.isCancelled()) return;
        Object by = source instanceof Arrow ? ((Arrow) source).getShooter() : source;
        if (by instanceof Player) killer = (Player) by;
        health = Math.max(0, health - e.getDamage());
        if (health == 0) die();
    }

    protected void die() { Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this)); }
}
