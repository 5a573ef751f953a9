// Stand-in for a Minecraft 1.9 server, written for EnderWar: part of the server that implements the Bukkit API.
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_9_R2.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftPlayerInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

/** A connected player; what they are told and the plug-in messages sent through them are kept in order. */
public class CraftPlayer extends CraftLivingEntity implements Player {
    /** Every chat line the player was sent. */
    public final List<String> messages = new ArrayList<>();
    /** Every plug-in message sent through the player's connection, on a registered channel. */
    public final List<byte[]> pluginMessages = new ArrayList<>();

    private final CraftServer server;
    private final String name;
    private final EntityPlayer handle;
    private final CraftPlayerInventory inventory = new CraftPlayerInventory();
    private final Set<Player> hidden = new HashSet<>();
    private final Set<String> granted = new HashSet<>();
    private String displayName;
    private int level, food = 20;
    private float exp;
    private GameMode mode = GameMode.SURVIVAL;
    private boolean allowFlight, flying, sneaking;
    private Location compassTarget, bedSpawn;
    private Scoreboard scoreboard;
    private long playerTime;
    private InventoryView view;

    public CraftPlayer(CraftServer server, String name, String locale, int ping, Location spawn) {
        super(spawn, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.handle = new EntityPlayer(locale, ping);
        this.scoreboard = server.getNewScoreboard();
    }

    public EntityPlayer getHandle() { return handle; }

    @Override public String getName() { return name; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name == null ? this.name : name; }

    @Override public void sendMessage(String message) {
        // Chat is only stored in messages, and printed when CraftServer.echo is set, where Bukkit
        // would send it to the player's client.
        messages.add(message);
        if (CraftServer.echo) System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    public boolean isOp() { return server.isOp(name); }
    public void setOp(boolean op) { server.setOp(name, op); }

    /** Grants a permission node to this player by name. */
    public void grant(String node) { granted.add(node); }

    @Override public boolean hasPermission(String node) { return granted.contains(node) || server.permissionDefault(node, isOp()); }

    @Override public void chat(String message) {
        if (message.startsWith("/")) server.dispatch(this, message);
        else server.chat(this, message);
    }

    @Override public void kickPlayer(String message) {
        // No connection is closed here: the reason is printed and the player is passed to
        // server.quit, where Bukkit disconnects the client and shows it the message.
        System.out.println(name + " was kicked: " + ChatColor.stripColor(message));
        server.quit(this);
    }

    @Override public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        // An unregistered channel gives IllegalArgumentException here, where Bukkit throws its
        // ChannelNotRegisteredException; the message is also kept when no client listens on the
        // channel, while Bukkit only sends on channels the client registered.
        if (!server.isOutgoingChannelRegistered(source, channel)) throw new IllegalArgumentException("Channel " + channel + " is not registered for " + source.getName());
        pluginMessages.add(message);
    }

    @Override public PlayerInventory getInventory() { return inventory; }
    @Override public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    /**
     * Does nothing here, unlike Bukkit, which resends the inventory to the client.
     */
    @Override public void updateInventory() {}

    @Override public InventoryView openInventory(Inventory inv) { view = new InventoryView(inv); return view; }
    /**
     * Location and force are ignored, so a crafting grid always opens; Bukkit with force false
     * returns null unless a workbench stands at the location.
     */
    @Override public InventoryView openWorkbench(Location location, boolean force) { return openInventory(Bukkit.createInventory(this, InventoryType.WORKBENCH)); }
    @Override public InventoryView getOpenInventory() { return view; }
    @Override public void closeInventory() { view = null; }

    @Override public GameMode getGameMode() { return mode; }

    /** Creative and spectator players may fly; the other modes take flight away. */
    @Override public void setGameMode(GameMode mode) {
        this.mode = mode;
        setAllowFlight(mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR);
    }

    @Override public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        if (!flight) flying = false;
    }

    @Override public boolean isFlying() { return flying; }

    @Override public void setFlying(boolean fly) {
        if (fly && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = fly;
    }

    @Override public int getLevel() { return level; }
    @Override public void setLevel(int level) { this.level = level; }
    @Override public float getExp() { return exp; }
    @Override public void setExp(float exp) { this.exp = exp; }

    /** Experience points fill the bar by their share of what the level needs, raising the level when it is full. */
    @Override public void giveExp(int amount) {
        exp += (float) amount / expToLevel();
        while (exp >= 1) {
            exp = (exp - 1) * expToLevel();
            level++;
            exp /= expToLevel();
        }
    }

    private int expToLevel() { return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2; }

    @Override public int getFoodLevel() { return food; }
    @Override public void setFoodLevel(int food) { this.food = food; }
    @Override public void setCompassTarget(Location loc) { compassTarget = loc; }
    public Location getCompassTarget() { return compassTarget; }
    @Override public void setBedSpawnLocation(Location loc) { bedSpawn = loc; }
    @Override public boolean isSneaking() { return sneaking; }
    @Override public void setSneaking(boolean sneak) { sneaking = sneak; }
    /**
     * Does nothing here, unlike Bukkit, which sets the player's sprinting state.
     */
    @Override public void setSprinting(boolean sprinting) {}
    @Override public Scoreboard getScoreboard() { return scoreboard; }
    @Override public void setScoreboard(Scoreboard board) { scoreboard = board; }
    /** The offset from the world's time, or the fixed time, as it was last set. */
    @Override public long getPlayerTimeOffset() { return playerTime; }
    /**
     * The relative flag is dropped and only the time is kept, unlike Bukkit, which stores both.
     */
    @Override public void setPlayerTime(long time, boolean relative) { playerTime = time; }
    @Override public void hidePlayer(Player p) { hidden.add(p); }
    @Override public void showPlayer(Player p) { hidden.remove(p); }
    @Override public boolean canSee(Player p) { return !hidden.contains(p); }
    /** No client is connected to hear it. */
    @Override public void playSound(Location location, Sound sound, float volume, float pitch) {}

    /** Dies and comes back at the spawn of "world" with full health. */
    @Override protected void die() {
        super.die();
        setHealth(getMaxHealth());
        teleport(((org.bukkit.craftbukkit.v1_9_R2.CraftWorld) Bukkit.getWorld("world")).getSpawnLocation());
    }

    @Override public String toString() { return "CraftPlayer{" + name + "}"; }
}
