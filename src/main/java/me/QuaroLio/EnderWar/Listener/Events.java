/*
 * Runs match play for players in an arena: the tracking compass, end-stone speed boosts, lethal
 * hits, quitting mid-game, freezing players before the start, the arena border, headshots, and the
 * proxy-mode server-list text and auto-join. Nearly every handler first checks GameManager.inGame,
 * takes the player's Game and acts only in the states it needs. Damage passes through three
 * handlers in priority order: the headshot check at NORMAL may raise an arrow hit to 100, then
 * onDeath at HIGHEST treats a hit that would bring health to 0 or below as a kill, drops the
 * inventory and calls Game.leave, then onLooserDeath runs at MONITOR.
 */
package me.QuaroLio.EnderWar.Listener;

import java.util.HashMap;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.GUI.Achievements;
import me.QuaroLio.EnderWar.Kits.Berserker;
import me.QuaroLio.EnderWar.Kits.Bomber;
import me.QuaroLio.EnderWar.Kits.Kit;
import me.QuaroLio.EnderWar.Kits.KitManager;
import me.QuaroLio.EnderWar.Kits.Leveler;
import me.QuaroLio.EnderWar.Kits.Link;
import me.QuaroLio.EnderWar.Kits.Tracker;
import me.QuaroLio.EnderWar.Kits.Vampire;
import me.QuaroLio.EnderWar.Language.Messages;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.GameState;
import me.QuaroLio.EnderWar.Manager.PlayerManager;
import me.QuaroLio.EnderWar.Manager.Points;
import me.QuaroLio.EnderWar.Manager.Teleport;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Events implements Listener {

	PlayerManager pm = new PlayerManager();
	/**
	 * Stores the block position where each frozen player was first seen while movement is locked.
	 * Keyed by Player; Game.leave forgets the player's entry.
	 */
	public static HashMap<Player, Vector> playerpos = new HashMap<Player, Vector>();

	/**
	 * Read once, when the class is loaded, so Enderwar.instance must already be set before this
	 * listener class is first used.
	 */
	private static Enderwar plugin = Enderwar.instance;

	@EventHandler(priority = EventPriority.HIGHEST)
	public void compass(PlayerInteractEvent e) {

		Player p = e.getPlayer();

		Player targ = null;
		// Only a right-click, in the air or on a block, by an in-game player holding an item
		// similar to their own compass from PlayerManager.compass does anything.
		if (e.getAction().equals(Action.RIGHT_CLICK_AIR)
				|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
			if (p.getItemInHand().isSimilar(PlayerManager.compass(p))
					&& GameManager.inGame(p)) {
				// Keeps the nearest other player who is in the same world and the same game.
				// Example: with rivals 30 and 12 blocks away, the first becomes targ and the
				// second replaces it because 12 < 30.
				for (Player player : Bukkit.getOnlinePlayers()) {
					if (p.getWorld() == player.getWorld() && p != player)
						if (GameManager.sameGame(player, p))
							if ((targ == null)
									|| (p.getLocation().distance(
											player.getLocation()) < targ
											.getLocation().distance(
													p.getLocation()))) {
								targ = player;
							}
				}
				// No other player of this game shares the world, so there is nothing to point at.
				if (targ == null) {
					p.sendMessage(plugin.prefix + Messages.msg(p, "notarget"));
				} else {
					Location loc = targ.getLocation();
					String playername = targ.getDisplayName();
					Kit kit = KitManager.getKit(targ);
					int x = loc.getBlockX();
					int y = loc.getBlockY();
					int z = loc.getBlockZ();
					// The cast drops the fraction, so a distance of 12.9 blocks is shown as 12.
					int distance = (int) p.getLocation().distance(loc);
					// Tracker-kit holders get the target_tracker template and everyone else gets
					// target; both fill the same placeholders, so the templates alone decide what
					// each player sees.
					if (KitManager.isKit(new Tracker(), p)) {
						String message = Messages.msg(p, "target_tracker");
						message = message.replace("%player%", playername);
						message = message.replace("%kit%", kit.getName());
						message = message.replace("%x%", x + "");
						message = message.replace("%y%", y + "");
						message = message.replace("%z%", z + "");
						message = message.replace("%distance%", distance + "");
						p.sendMessage(plugin.prefix + message);
					} else {
						String message = Messages.msg(p, "target");
						message = message.replace("%player%", playername);
						message = message.replace("%kit%", kit.getName());
						message = message.replace("%x%", x + "");
						message = message.replace("%y%", y + "");
						message = message.replace("%z%", z + "");
						message = message.replace("%distance%", distance + "");
						p.sendMessage(plugin.prefix + message);
					}
					// Points the compass at the target's location at the moment of the click; it
					// does not follow the target afterwards.
					p.setCompassTarget(targ.getLocation());
				}
			}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void speed(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (!GameManager.inGame(p)) {
			return;
		}
		Game g = GameManager.getGame(p);
		if (e.getClickedBlock() == null) {
			return;
		}
		// Only a right-click on a block during a running game counts; the null check above returns
		// early on clicks in the air.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (g.isRunning()) {
				Material m = e.getClickedBlock().getType();
				Block b = e.getClickedBlock();
				if (m == Material.ENDER_STONE) {
					// The end stone is used up: it becomes air and is dropped from Teleport.speed,
					// so the same block can't give a second boost.
					b.setType(Material.AIR);
					Teleport.speed.remove(b);
					p.getWorld().playEffect(p.getLocation(),
							Effect.MOBSPAWNER_FLAMES, 20, 20);
					// Speed amplifier 2 (level III) for 300 ticks, about 15 seconds at the normal
					// 20 ticks per second.
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
							300, 2));
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDeath(final EntityDamageEvent event) {
		Entity player = event.getEntity();
		if (player instanceof Player) {
			Player p = (Player) player;
			if (!GameManager.inGame(p)) {
				return;
			}
			Game g = GameManager.getGame(p);
			// Outside RUNNING the else branch cancels the damage, so players can't be hurt before
			// the match starts or after it ends.
			if (g.getGameState() == GameState.RUNNING) {

				double damage = event.getDamage();
				double pHealth = p.getHealth();
				// Lethal when the damage would leave no health. Example: health 6 and damage 7
				// gives -1, so the kill path runs; health 6 and damage 5 leaves 1 and the hit is
				// left alone.
				if ((pHealth - damage) <= 0) {

					// Kit rewards go to the attacker: Berserker gets resistance level II for 200
					// ticks, Vampire is healed to 20, Leveler gains 2 levels, Link gains 4 maximum
					// health, and Bomber sets off a power-4 explosion where the victim stands.
					Player attacker = killerOf(event, p);
					if (attacker != null) {
						if (!Achievements.hasAchievement(attacker, 2)) {
							Achievements.giveAchievement(attacker, 2);
						}
						if (KitManager.isKit(new Berserker(), attacker)) {
							attacker.addPotionEffect(new PotionEffect(
									PotionEffectType.DAMAGE_RESISTANCE, 200, 1));
						}
						if (KitManager.isKit(new Vampire(), attacker)) {
							if (attacker.getHealth() < 20) {
								attacker.setHealth(20);
							}
						}
						if (KitManager.isKit(new Leveler(), attacker)) {
							attacker.setLevel(attacker.getLevel() + 2);
						}
						if (KitManager.isKit(new Link(), attacker)) {
							attacker.setMaxHealth(attacker.getMaxHealth() + 4);
						}
						if (KitManager.isKit(new Bomber(), attacker)) {
							p.getLocation().getWorld()
									.createExplosion(p.getLocation(), 4L);
						}
					}

					// The inventory contents are dropped item by item and removed; the helmet,
					// boots, leggings and chestplate are dropped separately below.
					for (ItemStack i : p.getInventory().getContents()) {
						if (i != null) {
							p.getWorld().dropItemNaturally(p.getLocation(), i);
							p.getInventory().remove(i);
						}
					}
					if (p.getInventory().getHelmet() != null) {
						p.getWorld().dropItemNaturally(p.getLocation(),
								p.getInventory().getHelmet());
					}
					if (p.getInventory().getBoots() != null) {
						p.getWorld().dropItemNaturally(p.getLocation(),
								p.getInventory().getBoots());
					}
					if (p.getInventory().getLeggings() != null) {
						p.getWorld().dropItemNaturally(p.getLocation(),
								p.getInventory().getLeggings());
					}
					if (p.getInventory().getChestplate() != null) {
						p.getWorld().dropItemNaturally(p.getLocation(),
								p.getInventory().getChestplate());
					}
					// Every player of the game is told who killed whom, and the killer gets 50
					// points.
					Player killer = killerOf(event, p);
					if (killer != null) {
						Achievements.giveAchievement(killer, 2);
						for (Player u : g.getPlayers()) {
							u.sendMessage(plugin.prefix
									+ Messages
											.msg(u, "killed")
											.replace("%p", p.getDisplayName())
											.replace("%k",
													killer.getDisplayName()));
						}
						Points.addPoints(killer, 50);
					}

					// The player leaves the game before the damage is set to 0, so the hit no
					// longer kills them.
					g.leave(p);
					event.setDamage(0);
				}
			} else {
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Same lethal check, drops and leave as onDeath, without kit effects or kill messages, on the
	 * same event. It runs after onDeath, so it finds the player still in the game only when onDeath
	 * did not take them out.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onLooserDeath(final EntityDamageEvent event) {
		Entity player = event.getEntity();
		if (player instanceof Player) {
			Player p = (Player) player;
			if (!GameManager.inGame(p)) {
				return;
			}
			Game g = GameManager.getGame(p);
			// Same state rule as onDeath: outside RUNNING the damage is cancelled.
			if (g.getGameState() == GameState.RUNNING) {

				double damage = event.getDamage();
				double pHealth = p.getHealth();
				if ((pHealth - damage) <= 0) {

					for (ItemStack i : p.getInventory().getContents()) {
						if (i != null) {
							p.getWorld().dropItemNaturally(p.getLocation(), i);
							p.getInventory().remove(i);
						}
					}
					if (p.getInventory().getHelmet() != null) {
						p.getWorld().dropItemNaturally(p.getLocation(),
								p.getInventory().getHelmet());
					}
					if (p.getInventory().getBoots() != null) {
						p.getWorld().dropItemNaturally(p.getLocation(),
								p.getInventory().getBoots());
					}
					if (p.getInventory().getLeggings() != null) {
						p.getWorld().dropItemNaturally(p.getLocation(),
								p.getInventory().getLeggings());
					}
					if (p.getInventory().getChestplate() != null) {
						p.getWorld().dropItemNaturally(p.getLocation(),
								p.getInventory().getChestplate());
					}
					Player killer = killerOf(event, p);
					if (killer != null) {
						Achievements.giveAchievement(killer, 2);
					}

					g.leave(p);
					event.setDamage(0);
				}
			} else {
				event.setCancelled(true);
			}
		}
	}

	/**
	 * The player behind this hit: the hitting player or the arrow's shooter. For other damage, the
	 * player who hit before, since getKiller only counts hits already taken.
	 */
	private static Player killerOf(EntityDamageEvent event, Player p) {
		// The arrow check comes first so that a bow kill is credited to the shooter and not to the
		// arrow entity.
		if (event instanceof EntityDamageByEntityEvent) {
			Entity damager = ((EntityDamageByEntityEvent) event).getDamager();
			if (damager instanceof Arrow
					&& ((Arrow) damager).getShooter() instanceof Player) {
				return (Player) ((Arrow) damager).getShooter();
			}
			if (damager instanceof Player) {
				return (Player) damager;
			}
		}
		// Falls back to the server's record of the last player to damage p, which may be null.
		return p.getKiller();
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onDisconnect(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (!GameManager.inGame(p)) {
			return;
		}
		Game g = GameManager.getGame(p);
		// Items are dropped only while the game is running; in other states the player just
		// leaves.
		if (g.isRunning()) {
			for (ItemStack i : p.getInventory().getContents()) {
				if (i != null) {
					p.getWorld().dropItemNaturally(p.getLocation(), i);
					p.getInventory().remove(i);
				}
			}
			if (p.getInventory().getHelmet() != null) {
				p.getWorld().dropItemNaturally(p.getLocation(),
						p.getInventory().getHelmet());
			}
			if (p.getInventory().getBoots() != null) {
				p.getWorld().dropItemNaturally(p.getLocation(),
						p.getInventory().getBoots());
			}
			if (p.getInventory().getLeggings() != null) {
				p.getWorld().dropItemNaturally(p.getLocation(),
						p.getInventory().getLeggings());
			}
			if (p.getInventory().getChestplate() != null) {
				p.getWorld().dropItemNaturally(p.getLocation(),
						p.getInventory().getChestplate());
			}
			if (p.getKiller() instanceof Player) {
				Player killer = p.getKiller();
				Achievements.giveAchievement(killer, 2);
			}
		}
		// Called in every game state so that the quitting player does not stay in the game's
		// player list.
		g.leave(p);

	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onSpawnMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (!GameManager.inGame(p)) {
			return;
		}
		Game g = GameManager.getGame(p);
		// While the game forbids moving, the first move event records the player's position and
		// later moves are checked against it.
		if (!g.canMove()) {
			if (playerpos.get(e.getPlayer()) == null) {
				playerpos.put(e.getPlayer(), e.getPlayer().getLocation()
						.toVector());
			} else {
				Location l = e.getPlayer().getLocation();
				Vector v = playerpos.get(e.getPlayer());
				// Only leaving the recorded block on X or Z counts; moving on Y (jumping or
				// falling) and turning the head are allowed.
				if ((l.getBlockX() != v.getBlockX())
						|| (l.getBlockZ() != v.getBlockZ())) {
					// Snaps the player to the centre of the recorded block, keeping the current
					// height and view. Example: recorded block (10, 64, -3) and a step to x 11.2
					// gives a teleport to x 10.5, z -2.5.
					l.setX(v.getBlockX() + 0.5);
					l.setZ(v.getBlockZ() + 0.5);
					l.setYaw(e.getPlayer().getLocation().getYaw());
					l.setPitch(e.getPlayer().getLocation().getPitch());
					e.getPlayer().teleport(l);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onLeaveArena(PlayerMoveEvent e) {

		Player p = e.getPlayer();
		// No null game means the player is in no arena, so the border is not checked.
		Game g = GameManager.getGame(p);
		if (g != null) {
			// Worlds are compared by name; the border applies only in the game's own world.
			if (p.getWorld().getName().equals(g.getWorld().getName())) {
				// The arena is the square from -250 to 250 on both X and Z around the world
				// origin.
				int bordersize = 250;
				if (e.getTo().getX() > bordersize) {
					// On the +X side the move is also reverted to where it came from; the other
					// three sides only push the player back.
					e.setTo(e.getFrom());
					p.setVelocity(new Vector(-2, 1, p.getVelocity().getZ()));
					// Each side sets a velocity of 2 back toward the centre on the crossed axis
					// and 1 upward, keeping the other horizontal speed; the player is taken out of
					// any vehicle, then warned and given achievement 5.
					if (p.isInsideVehicle()) {
						p.leaveVehicle();
					}
					p.sendMessage(plugin.prefix + Messages.msg(p, "border"));
					Achievements.giveAchievement(p, 5);
				} else if (e.getTo().getX() < -bordersize) {
					p.setVelocity(new Vector(2, 1, p.getVelocity().getZ()));
					if (p.isInsideVehicle()) {
						p.leaveVehicle();
					}
					p.sendMessage(plugin.prefix + Messages.msg(p, "border"));
					Achievements.giveAchievement(p, 5);
				} else if (e.getTo().getZ() > bordersize) {
					p.setVelocity(new Vector(p.getVelocity().getX(), 1, -2));
					if (p.isInsideVehicle()) {
						p.leaveVehicle();
					}
					p.sendMessage(plugin.prefix + Messages.msg(p, "border"));
					Achievements.giveAchievement(p, 5);
				} else if (e.getTo().getZ() < -bordersize) {
					p.setVelocity(new Vector(p.getVelocity().getX(), 1, 2));
					if (p.isInsideVehicle()) {
						p.leaveVehicle();
					}
					p.sendMessage(plugin.prefix + Messages.msg(p, "border"));
					Achievements.giveAchievement(p, 5);
				}
			}
		}

	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {

		if (event.getDamager() instanceof Arrow) {
			if (event.getEntity() instanceof Player) {
				Arrow arrow = (Arrow) event.getDamager();
				double projectile_height = arrow.getLocation().getY();
				// Height above the player's feet from which an arrow counts as a head hit.
				// Example: feet at y 64.0 means an arrow at y 65.4 or higher (65.35 and up) is a
				// headshot.
				double player_bodyheight = 1.35;
				Player p = (Player) event.getEntity();
				if (!GameManager.inGame(p)) {
					return;
				}
				Game g = GameManager.getGame(p);
				if (g.getGameState() == GameState.RUNNING) {
					// An arrow hitting a head without helmet is lethal
					if ((projectile_height >= (p.getLocation().getY() + player_bodyheight))
							&& (p.getInventory().getHelmet() == null)) {
						// Because this handler runs at NORMAL, before onDeath at HIGHEST, a damage
						// of 100 there always passes the lethal check, so a headshot on a bare
						// head kills.
						event.setDamage(100.0);
						if (arrow.getShooter() instanceof Player) {
							Player damager = (Player) arrow.getShooter();
							if (!Achievements.hasAchievement(damager, 4)) {
								Achievements.giveAchievement(damager, 4);
							}
						}
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onServerPing(ServerListPingEvent e) {
		// In proxy mode the server-list text shows the state of the first registered game only.
		if (plugin.getConfig().getBoolean("bungeecord.use")) {
			Game g = GameManager.games.get(0);
			if (g == null) {
				return;
			}
			String msg = plugin.getConfig().getString("bungeecord.motd");
			msg = msg.replace("%color%", g.getGameState().getColor() + "");
			msg = msg.replace("%state%", g.getGameState().getName());
			msg = msg.replace("%players%", g.getPlayers().size() + "");
			msg = msg.replace("%maxplayers%", g.getMax() + "");
			// The configured text can use & colour codes, which are turned into chat colours here.
			e.setMotd(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e) {
		if (plugin.getConfig().getBoolean("bungeecord.use")) {
			Game g = GameManager.games.get(0);
			if (g == null) {
				return;
			}
			// In proxy mode each player who connects is put straight into the first game.
			g.joinGame(e.getPlayer());
		}
	}

}
