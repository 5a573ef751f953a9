/*
 * Turns players into spectators of a game and back again. make first saves the player's inventory,
 * armour, game mode, effects, experience, level, location and time offset into static maps. It
 * then hides the player from every online player and gives them a paper, compass and slime-ball
 * hotbar. remove reverses this by resetting the player, restoring the saved state and, on
 * BungeeCord setups, sending them to a fallback server. While a player is a key in spectators, the
 * listeners cancel building, item moves, interactions, mob targeting and damage, and only the
 * three hotbar items do anything. All state is static and keyed by Player, so it is shared by
 * every game.
 */
package me.QuaroLio.EnderWar.Manager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.GUI.Achievements;
import me.QuaroLio.EnderWar.GUI.Item;
import me.QuaroLio.EnderWar.Language.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.ScoreboardManager;

public class Spectator implements Listener  {
	
	/**
	 * Saved state, one entry per player, filled by save and emptied by load. load reads each of
	 * these maps back, so it needs a matching save first.
	 */
	private static HashMap<Player,Location> leave=new HashMap<Player,Location>();
	private static HashMap<Player,ItemStack[]> inv= new HashMap<Player, ItemStack[]>();
	private static HashMap<Player,ItemStack[]> armor= new HashMap<Player, ItemStack[]>();
	private static HashMap<Player,Float> xp= new HashMap<Player,Float>();
	private static HashMap<Player,Integer> lvl= new HashMap<Player,Integer>();
	private static HashMap<Player,Collection<PotionEffect>> effects=new HashMap<Player,Collection<PotionEffect>>();
	private static HashMap<Player,GameMode> mode= new HashMap<Player, GameMode>();
	private static HashMap<Player,Long> time= new HashMap<Player, Long>();
	/**
	 * The game each spectator watches; being a key here is what every listener checks.
	 */
	private static HashMap<Player,Game> spectators=new HashMap<Player,Game>();
	
	/**
	 * Read when the class loads, so Enderwar.instance has to be set by then.
	 */
	private static Enderwar plugin=Enderwar.instance;
	
	public Spectator() {
		
	}
	
	public static void make(Player p,Game game) {
		// save runs before the game mode and flight change, so remove restores the state from
		// before spectating.
		save(p);
		for(Player on:Bukkit.getOnlinePlayers()) {
			on.hidePlayer(p);
		}
		
		spectators.put(p, game);
		p.setGameMode(GameMode.ADVENTURE);
		p.setAllowFlight(true);
		p.setFlying(true);
		specItems(p);
	}
	
	/**
	 * Slots 0, 4 and 8 hold the achievements paper, the teleporter compass and the exit slime
	 * ball; onInteract tells them apart by material only.
	 */
	private static void specItems(Player p) {
		Item achievements= new Item(Material.PAPER);
		achievements.setName(ChatColor.GOLD+Messages.msg(p, "achievement"));
		Item tele= new Item(Material.COMPASS,1);
		tele.setName(ChatColor.DARK_PURPLE+""+ChatColor.BOLD+Messages.msg(p, "teleporter"));
		Item exit= new Item(Material.SLIME_BALL);
		exit.setName(ChatColor.RED+Messages.msg(p, "exit"));
		p.getInventory().setItem(0, achievements.getItem());
		p.getInventory().setItem(4, tele.getItem());
		p.getInventory().setItem(8, exit.getItem());
		
	}
	public static void openList(Player p,List<Player> list) {
		p.setAllowFlight(true);
		// The size comes in full rows of nine plus one extra row. list.size()/9 is integer
		// division, so 10 players give 10/9=1 and 1*9+9=18 slots, and 0 players give 9.
		int a=(int) Math.ceil(list.size()/9)*9+9;
		// onInventoryClick finds this menu by the same title, so the colour prefix and message key
		// must match there.
		Inventory inv=Bukkit.createInventory(p, a, ChatColor.DARK_PURPLE+""+ChatColor.BOLD+Messages.msg(p,"teleporter"));
		p.openInventory(inv);
		for(int i=0;i<list.size();i++) {
			// Data value 3 makes a player head. The stripped display name is both the skin owner
			// and the item name, and the click handler matches that name against the game's
			// players.
			Item skull=new Item(Material.SKULL_ITEM,1);
			skull.setData(3);
			skull.setSkullOwner(ChatColor.stripColor(list.get(i).getDisplayName()));
			skull.setName(ChatColor.stripColor(list.get(i).getDisplayName()));
			inv.setItem(i, skull.getItem());
		}
		p.updateInventory();
	}
	
	public static void remove(Player p) {
		// clear runs before load because it resets experience, health, effects and the scoreboard;
		// the other way round it would wipe the state load has just restored.
		for(Player on:Bukkit.getOnlinePlayers()) {
			on.showPlayer(p);
		}
		p.getInventory().clear();
		spectators.remove(p);
		p.setAllowFlight(false);
		p.setFlying(false);
		clear(p);
		load(p);
		// On BungeeCord setups the player is sent to the fallback server after being restored.
		if(isBungee()) {
			toServer(p);
		}
	}

	/**
	 * Returns the map's live key view, so it changes as spectators come and go.
	 */
	public static Set<Player> getSpectators() {
		return spectators.keySet();
	}
	
	public static List<Player> getSpectators(Game g) {
		List<Player> list=new ArrayList<Player>();
		for(Player p:getSpectators()) {
			// Compares by reference, so only the exact Game object given to make matches.
			if(spectators.get(p)==g) {
				list.add(p);
			}
		}
		return list;
	}
	
	public static Game getGame(Player p) {
		return spectators.get(p);
	}
	
	public static boolean is(Player p) {
		return spectators.containsKey(p);
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if(e.getWhoClicked() instanceof Player) {
			Player p=(Player) e.getWhoClicked();
			// Every click by a spectator is cancelled, which also keeps the teleporter heads in
			// the menu.
			if(spectators.containsKey(p)) e.setCancelled(true);
			
			// The menu is recognised by its title translated into the clicker's own language.
			if(e.getInventory().getTitle().equals(ChatColor.DARK_PURPLE+""+ChatColor.BOLD+Messages.msg(p, "teleporter"))) {
				ItemStack i=e.getCurrentItem();
				if(i!=null) {
					if(i.getItemMeta()!=null) {
						if(i.getType()==Material.SKULL_ITEM) {
							String player=i.getItemMeta().getDisplayName();
							// The first game player whose stripped display name equals the head's
							// name becomes the target; a player who is no longer in the game is
							// simply not found.
							for(Player t:getGame(p).getPlayers()) {
								if(ChatColor.stripColor(t.getDisplayName()).equals(player)) {
									p.teleport(t);
									return;
								}
							}
						}
					}
				}
				
					
			}
		}
				
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p=e.getPlayer();
		if(spectators.containsKey(p))e.setCancelled(true);
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p=e.getPlayer();
		if(spectators.containsKey(p))e.setCancelled(true);
	}
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		Player p=e.getPlayer();
		if(spectators.containsKey(p))e.setCancelled(true);
	}
	
	@EventHandler
	public void onItemPickUp(PlayerPickupItemEvent e) {
		Player p=e.getPlayer();
		if(spectators.containsKey(p))e.setCancelled(true);
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p=e.getPlayer();
		if(spectators.containsKey(p)) {
			e.setCancelled(true);
			// Only right clicks act. The event is already cancelled, so the held item is never
			// used normally.
			if(e.getAction()==Action.RIGHT_CLICK_AIR||e.getAction()==Action.RIGHT_CLICK_BLOCK) {
				Game game=getGame(p);
				if(p.getItemInHand().getType()==Material.PAPER) {
					Achievements.open(p);
				}
				if(p.getItemInHand().getType()==Material.COMPASS) {
					openList(p, game.getPlayers());
				}
				if(p.getItemInHand().getType()==Material.SLIME_BALL) {
					// Exit runs as the player's own /ew leave command.
					p.chat("/ew leave");
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityInteract(PlayerInteractEntityEvent e) {
		Player p=e.getPlayer();
		if(spectators.containsKey(p))e.setCancelled(true);
	}
	
	@EventHandler
	public void onEntityTarget(EntityTargetEvent e) {
		if(e.getTarget() instanceof Player) {
			Player p=(Player)e.getTarget();
			// Mobs cannot target spectators.
			if(spectators.containsKey(p)) e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		// When a player deals the damage, only the attacker is checked. A spectator hit by another
		// player is caught by onEntityDamage, which also receives this subclass event.
		if(e.getDamager() instanceof Player) {
			Player p=(Player)e.getDamager();
			if(spectators.containsKey(p)) e.setCancelled(true);
		}else if(e.getEntity() instanceof Player) {
			Player p=(Player)e.getEntity();
			if(spectators.containsKey(p)) e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		if(e.getEntity() instanceof Player) {
			Player p=(Player)e.getEntity();
			if(spectators.containsKey(p))e.setCancelled(true);
		}
	}
	
	public static boolean isBungee() {
		// Read from config on every call, so a config change takes effect on the next remove.
		return plugin.getConfig().getBoolean("bungeecord.use");
	}
	
	private static void toServer(Player p) {
		String targetServer=plugin.getConfig().getString("bungeecord.fallback");
		// A fallback of "none" or an empty name means there is no target; the player only gets a
		// message and stays on this server.
		if(targetServer.equalsIgnoreCase("none")||targetServer.isEmpty()) {
			p.sendMessage(plugin.prefix+Messages.msg(p, "nobctarget"));
			return;
		}
		ByteArrayOutputStream b= new ByteArrayOutputStream();
		DataOutputStream out=new DataOutputStream(b);
		try {
			// BungeeCord's Connect request: the subchannel name, then the target server, sent on
			// the BungeeCord channel.
			out.writeUTF("Connect");
			out.writeUTF(targetServer);
			p.sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
		} catch (Exception e) {
			// If writing or sending fails, the player is kicked instead.
			p.kickPlayer(plugin.prefix+Messages.msg(p, "nobctarget"));
		}
	}
	public static void save(Player p) {
		 // Calling save twice for one player overwrites the first snapshot.
		 inv.put(p, p.getInventory().getContents());
		 armor.put(p, p.getInventory().getArmorContents());
		 mode.put(p, p.getGameMode());
		 effects.put(p, p.getActivePotionEffects());
		 xp.put(p, p.getExp());
		 lvl.put(p, p.getLevel());
		 leave.put(p, p.getLocation());
		 time.put(p, p.getPlayerTimeOffset());
		
	}
	
	public static void load(Player p) {
		// Teleporting first returns the player to where make was called.
		p.teleport(leave.get(p));
		p.getInventory().setContents(inv.get(p));
		p.getInventory().setArmorContents(armor.get(p));
		p.setGameMode(mode.get(p));
		// Creative players get flight back, because remove and clear turned it off.
		if(mode.get(p)==GameMode.CREATIVE) {
			p.setAllowFlight(true);}
		p.addPotionEffects(effects.get(p));
		p.setExp(xp.get(p));
		p.setLevel(lvl.get(p));
		p.setPlayerTime(time.get(p), true);
		// Every entry is dropped after use, so a later save starts fresh and offline players are
		// not kept in the maps.
		inv.remove(p);
		time.remove(p);
		armor.remove(p);
		mode.remove(p);
		effects.remove(p);
		xp.remove(p);
		lvl.remove(p);
		leave.remove(p);
		
		
	}
	public static void clear(Player p) {
		PlayerInventory inv = p.getInventory();
	    // Four empty slots: boots, leggings, chestplate and helmet.
	    inv.setArmorContents(new ItemStack[4]);
	    inv.clear();
	    p.setAllowFlight(false);
	    p.setFlying(false);
	    p.setExp(0);
	    p.setLevel(0);
	    p.setSneaking(false);
	    p.setSprinting(false);
	    p.setFoodLevel(20);
	    p.setMaxHealth(20.0);
	    p.setHealth(20.0);
	    p.setFireTicks(0);
	    ScoreboardManager manager = Bukkit.getScoreboardManager();
	    // A new empty scoreboard replaces any game scoreboard.
	    p.setScoreboard(manager.getNewScoreboard());
	    if(p.isInsideVehicle()) {
	      p.leaveVehicle();
	    }

	    // Each active effect is removed by its type.
	    for(PotionEffect e : p.getActivePotionEffects()) {
	      p.removePotionEffect(e.getType());
	    }
	 }
}
