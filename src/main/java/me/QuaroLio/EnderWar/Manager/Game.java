/*
 * Runs one arena through its whole cycle: players join from a lobby, a 60-second countdown leads
 * into a 30-second warmup on a ring of spawn points, and then a match of up to 19 minutes ends in
 * stop() and a regenerated world. Each phase is a BukkitRunnable that ticks once a second and
 * starts the next phase itself. Every timer checks the shared stop flag, and the first one to see
 * it clears it. GameState records the phase, and sign() pushes each change to the sign. joinGame
 * saves each player's inventory, armor, level and location, and leave restores them.
 */
package me.QuaroLio.EnderWar.Manager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.Events.GameStartEvent;
import me.QuaroLio.EnderWar.GUI.Achievements;
import me.QuaroLio.EnderWar.Generator.Generate;
import me.QuaroLio.EnderWar.Kits.Hunter;
import me.QuaroLio.EnderWar.Kits.KitManager;
import me.QuaroLio.EnderWar.Language.Messages;
import me.QuaroLio.EnderWar.Listener.Events;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Game
{

	/**
	 * Read by Points.addPoints, which doubles every award while this is true; it is shared by all
	 * games.
	 */
	public static boolean event = false;
	
	/**
	 * Shared by every Game and filled once by teleportMap with 24 points, one for each of the
	 * maxplayers slots.
	 */
	private static ArrayList<Location> spawn = new ArrayList<Location>();
	/**
	 * Set by shortTimer; the lobby countdown reads it to cut itself down to 3 seconds, then clears
	 * it.
	 */
	private boolean started;
	private String name;
	/**
	 * isFull compares against this value, and startWait gives player i spawn point i, so it must
	 * not exceed the 24 entries in spawn.
	 */
	private int maxplayers = 24;
	/**
	 * Set by stop(). Whichever countdown task runs next cancels itself when it sees the flag and
	 * clears it, and joinGame clears it as well.
	 */
	private boolean stop;
	/**
	 * False only during warmup: startWait clears it, and startGame or resetGame sets it again.
	 */
	private boolean move;
	private ArrayList<Player> players = new ArrayList<Player>();
	/**
	 * Filled in joinGame before goNaked wipes the player, and read back by leave; armor, leave and
	 * lvl follow the same pattern.
	 */
	private HashMap<Player, ItemStack[]> inventory = new HashMap<Player, ItemStack[]>();
	private HashMap<Player, ItemStack[]> armor = new HashMap<Player, ItemStack[]>();
	private HashMap<Player, Location> leave = new HashMap<Player, Location>();
	private HashMap<Player, Integer> lvl = new HashMap<Player, Integer>();
	private GameState state;
	
	private Enderwar plugin;
	
	public Game(String name)
	{
		this.plugin = Enderwar.instance;
		this.name = name;
		Generate.regernateWorld(this.getName());
		if(!this.plugin.getConfig().contains("games." + this.getName()))
		{
			this.plugin.getConfig().set("games." + this.getName() + ".lobby", null);
		}
		this.stop = false;
		this.started = false;
		if(this.isReady())
		{
			this.state = GameState.WAITING;
		}
		else
		{
			this.state = GameState.UNREADY;
		}
		this.sign();
		this.move = true;
	}
	
	/**
	 * Moves UNREADY to WAITING on the first read after setLobby has stored lobby.x, so callers
	 * need no separate refresh.
	 */
	public GameState getGameState()
	{
		if(this.state == GameState.UNREADY && this.isReady())
		{
			this.state = GameState.WAITING;
		}
		return this.state;
	}
	
	public boolean isReady()
	{
		// Only lobby.x is checked; setLobby writes all six lobby keys together.
		if(!this.plugin.getConfig().contains("games." + this.getName() + ".lobby.x"))
			return false;
		return true;
	}
		
	public World getWorld()
	{
		return Bukkit.getWorld(this.getName());
	}
	
	public ArrayList<Player> getPlayers()
	{
		return this.players;
	}

	@SuppressWarnings("deprecation")
	public boolean remove()
	{
		// Stops first so players are sent back and the timers wind down; then the world is
		// unloaded without saving and its folder deleted.
		this.stop();
		this.plugin.getConfig().set("games." + this.getName(), null);
		if(new File(this.getName()).exists())
		{
			File folder = new File(this.getName());
			Bukkit.unloadWorld(this.getName(), false);
			Generate.deleteFolder(folder);
		}
		// Always returns true; GameManager.removeGame drops the game from its list on that result.
		return true;
	}
	
	public boolean isFull()
	{
		return this.getPlayers().size() >= this.getMax();
	}
	
	public Location getLobby()
	{
		double x = this.plugin.getConfig().getDouble("games." + this.getName() + ".lobby.x");
		double y = this.plugin.getConfig().getDouble("games." + this.getName() + ".lobby.y");
		double z = this.plugin.getConfig().getDouble("games." + this.getName() + ".lobby.z");
		float yaw = (float) this.plugin.getConfig().getDouble("games." + this.getName() + ".lobby.yaw");
		float pitch = (float) this.plugin.getConfig().getDouble("games." + this.getName() + ".lobby.pitch");
		// The world is looked up by its stored name; if that world is not loaded, the Location has
		// a null world.
		World w = Bukkit.getWorld(this.plugin.getConfig().getString("games." + this.getName() + ".lobby.w"));
		return new Location(w, x, y, z, yaw, pitch);
	}
	
	public boolean setLobby(Location loc)
	{
		// A lobby inside the arena world is refused, since resetGame regenerates that world;
		// nothing is saved and false is returned.
		if(loc.getWorld().getName().equals(this.getName()))
			return false;
		this.plugin.getConfig().set("games." + this.getName() + ".lobby.x", loc.getX());
		this.plugin.getConfig().set("games." + this.getName() + ".lobby.y", loc.getY());
		this.plugin.getConfig().set("games." + this.getName() + ".lobby.z", loc.getZ());
		this.plugin.getConfig().set("games." + this.getName() + ".lobby.w", loc.getWorld().getName());
		this.plugin.getConfig().set("games." + this.getName() + ".lobby.pitch", loc.getPitch());
		this.plugin.getConfig().set("games." + this.getName() + ".lobby.yaw", loc.getYaw());
		this.plugin.saveConfig();
		this.sign();
		return true;
	}
	
	public String getName()
	{
		return name;
	}
	
	public Player getKickPlayer()
	{
		// The loop never breaks early, so the result is the last non-VIP in join order, or null if
		// the game is empty or everyone is a VIP. For example, players [A (VIP), B, C] give C.
		Player kick = null;
		for(Player p : this.getPlayers())
		{
			if(!PlayerManager.isVIP(p))
			{
				kick = p;
			}
		}
		return kick;
	}
	
	/**
	 * Checks run in this order: permission, already playing or spectating, state, readiness,
	 * capacity. A full game takes a VIP in place of its last non-VIP, and refuses everyone else.
	 * A running game takes the player in as a spectator at spawn 1.
	 */
	public void joinGame(Player p)
	{
		if(!p.hasPermission("ew.play"))
		{
			CommandHandler.noPermission(p);
			return;
		}
		if(GameManager.inGame(p) || Spectator.is(p))
		{
			p.sendMessage(this.plugin.prefix + Messages.msg(p, "nojoin") + " (IN GAME)");
			return;
		}
		if(!this.isWaiting())
		{
			if(isRunning())
			{
				Spectator.make(p, this);
				this.teleportMap(p, 1);
			}
			else
			{
				p.sendMessage(this.plugin.prefix + Messages.msg(p, "nojoin") + " (" + getGameState().toString() + "§3)");
			}
			return;
		}
		if(!this.isReady())
		{
			return;
		}
		if(this.isFull())
		{
			if(!PlayerManager.isVIP(p) || this.getKickPlayer() == null)
			{
				p.sendMessage(this.plugin.prefix + Messages.msg(p, "full"));
				return;
			}
			else
			{
				// leave restores the kicked player and removes them from the list, which frees the
				// slot before this player's state is saved.
				this.leave(this.getKickPlayer());
			}
		}
		// Every joiner starts with the Hunter kit until KitManager is given another.
		KitManager.setKit(p, new Hunter());
		// Inventory, armor, location and level must be saved before goNaked wipes them, or leave
		// would restore an empty player.
		this.inventory.put(p, p.getInventory().getContents());
		this.armor.put(p, p.getInventory().getArmorContents());
		this.leave.put(p, p.getLocation());
		this.lvl.put(p, p.getLevel());		
		PlayerManager.goNaked(p);
		p.teleport(this.getLobby());
		PlayerManager.giveLobbyItems(p);
		this.players.add(p);
		// Clears a leftover stop flag so the countdown started below is not cancelled on its first
		// tick.
		this.stop = false;
		this.sign();

		for(Player u : this.getPlayers())
		{
			u.sendMessage(this.plugin.prefix + this.getPlayers().size() + "/" + this.getMax());
		}
		
		// Using == 2 starts the countdown only on the second join; later joins find the state
		// STARTING and start no second timer.
		if(this.getPlayers().size() == 2 && this.getGameState() == GameState.WAITING)
		{
			this.start();
		}
	}
	
	public void start()
	{
		this.state = GameState.STARTING;
		this.sign();
		Generate.setSpawnArea(this.getWorld());
		// Runs every 20 ticks (one second) after a one-second delay. The level bar shows 60 down
		// to 0, so startWait comes about 61 seconds later.
		new BukkitRunnable()
		{
			
			int counter = 60;
			
			@Override
			public void run()
			{
				// Aborts if players dropped below two or stop() was called. Only the first case
				// reverts to WAITING, because after stop() resetGame has already set the state.
				if(getPlayers().size() < 2 || stop == true)
				{
					for(Player p : getPlayers())
					{
						p.setLevel(0);
					}
					
					if(stop == false)
					{
						state = GameState.WAITING;
					}

					// Consumes the flag so the next countdown is not cancelled by it.
					stop = false;
					this.cancel();
					return;
				}
				
				// Handles shortTimer's request: more than 3 seconds left is cut to 3, so 45
				// becomes 3 while 2 stays 2.
				if(started == true)
				{
					if(counter > 3)
					{
						counter = 3;
					}
					started = false;
				}
				
				for(Player p : getPlayers())
				{
					p.setLevel(counter);
					if(counter <= 3)
					{
						p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 20, 20);
					}
				}
				
				if(counter <= 0)
				{
					startWait();
					this.cancel();
				}
				counter--;
			}
			
		}.runTaskTimer(this.plugin, 20L, 20L);
	}
	
	public void shortTimer()
	{
		this.started = true;
	}
	
	public void startWait()
	{
		this.move = false;
		this.state = GameState.WARMUP;
		this.sign();
		int i = 0;
		// Player i goes to spawn point i; with at most 24 players this stays within the ring's 24
		// entries.
		for(Player p : this.getPlayers())
		{
			PlayerManager.goNaked(p);
			this.teleportMap(p, i);
			Achievements.giveAchievement(p, 1);
			i += 1;
		}
		// Fired after everyone is placed, so it marks the start of warmup, not of the match.
		GameStartEvent e = new GameStartEvent(this);
		Bukkit.getPluginManager().callEvent(e);
		new BukkitRunnable()
		{
			
			int counter = 30;
			
			@Override
			public void run()
			{
				if(stop == true)
				{
					stop = false;
					this.cancel();
					return;
				}

				// Fewer than two players ends the game through stop(). The flag that stop() sets
				// then stays set until joinGame or the next countdown clears it.
				if(getPlayers().size() < 2)
				{
					stop();
					this.cancel();
					return;
				}
				
				// Ten seconds into warmup (counter 20), Generate.start runs on the arena world.
				if(counter == 20)
				{
					Generate.start(getWorld());
				}
				
				for(Player p : getPlayers())
				{
					p.setLevel(counter);
					if(counter <= 3)
					{
						p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 20, 20);
					}
				}
				
				if(counter <= 0)
				{
					startGame();
					this.cancel();
				}
				counter--;
			}
			
		}.runTaskTimer(this.plugin, 20L, 20L);
	}
	
	public void startGame()
	{
		this.move = true;
		this.getWorld().setTime(0L);
		for(Player p : this.getPlayers())
		{
			KitManager.giveKit(p);
			p.getInventory().addItem(PlayerManager.compass(p));
			// Every online player is made to show this player, undoing any earlier hidePlayer for
			// them.
			for(Player t : Bukkit.getOnlinePlayers())
			{
				t.showPlayer(p);
			}
		}
		Teleport.start(this);
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard board = manager.getNewScoreboard();
		// All players of this game share one scoreboard; its sidebar shows the remaining seconds
		// as the score of a "Time" entry.
		final Objective objective = board.registerNewObjective("Enderwar", "Dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName("§8[§5EnderWar" + "§8]");
		for(Player p : this.getPlayers())
		{
			p.setScoreboard(board);
		}
		new BukkitRunnable()
		{
			
			// 1140 seconds in all; the state stays WARMUP for the first 60, down to 1080.
			int counter = 19 * 60;
			
			@Override
			public void run()
			{
				if(stop == true)
				{
					stop = false;
					this.cancel();
					return;
				}
				
				objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Time")).setScore(counter);
				
				// Sends a message while counter is above 1080 and 30, 10, 3, 2 or 1 seconds of
				// that minute remain: 1110 gives 30, 1090 gives 10, and 1083 to 1081 give 3 to 1.
				if(counter > 18 * 60 && (counter == 19 * 60 - 30 || counter == 19 * 60 - 50 || counter <= 19 * 60 - 57))
				{
					for(Player p : getPlayers())
					{
						p.sendMessage(plugin.prefix + Messages.msg(p, "protover").replace("%i", ((counter - 18 * 60) + "")));
					}
				}
				
				if(counter == 18 * 60)
				{
					state = GameState.RUNNING;
					sign();
					for(Player p : getPlayers())
					{
						p.sendMessage(plugin.prefix + Messages.msg(p, "pvp"));
					}
				}
				
				if(counter <= 15)
				{
					for(Player p : getPlayers())
					{
						p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 20, 20);
					}
				}
				
				// Time running out or one player left ends the match through stop(); only the
				// one-player case produces a winner.
				if(counter <= 0 || getPlayers().size() <= 1)
				{
					stop();
					this.cancel();
					return;
				}
				counter--;
			}
			
		}.runTaskTimer(this.plugin, 20L, 20L);
	}
	
	public void stop()
	{
		this.stop = true;
		Player winner = null;
		// There is a winner only when exactly one player remains in WARMUP or RUNNING. A timeout
		// with several players, or a stop from the lobby, has none; the 250 points double to 500
		// during an event.
		if(players.size() == 1 && this.isRunning())
		{
			winner = this.getPlayers().get(0);
			Points.addPoints(winner, 250);
			Achievements.giveAchievement(winner, 3);
		}
		// Loops over online players rather than the players list, so leave can remove from that
		// list during the loop; it reaches both players and this game's spectators.
		for(Player p : Bukkit.getOnlinePlayers())
		{
			if(this.getPlayers().contains(p) || (Spectator.is(p) && Spectator.getGame(p).getName().equals(this.getName())))
			{
				if(winner != null)
				{
					String message = Messages.msg(p, "won");
					message = message.replace("%player%", winner.getDisplayName());
					p.sendMessage(this.plugin.prefix + message);
				}
				this.leave(p);
			}
		}
		// Runs after everyone has left, so no one is in the world when it is regenerated.
		this.resetGame();
		if(this.plugin.getConfig().getBoolean("bungeecord.use") && this.plugin.getConfig().getBoolean("bungeecord.stop"))
		{
			// With both bungeecord options on, the whole server shuts down after one game.
			Bukkit.shutdown();
		}
	}

	public void resetGame()
	{
		this.state = GameState.RESTARTING;
		this.move = true;
		this.sign();
		Generate.regernateWorld(this.getName());
		// The game counts as back only if a loaded world has its name; otherwise the state is
		// ERROR, which isWaiting rejects, so joins are refused.
		boolean loaded = false;
		for(World w2 : Bukkit.getServer().getWorlds())
		{
			if(w2.getName().equals(this.getName()))
			{
				loaded = true;
				break;
			}
		}
		if(loaded)
			this.state = GameState.WAITING;
		else
			this.state = GameState.ERROR;
		this.sign();
	}
	
	public boolean isRunning()
	{
		// WARMUP counts as running, so anyone joining during warmup becomes a spectator.
		return (this.getGameState() == GameState.RUNNING || this.getGameState() == GameState.WARMUP);
	}
	
	public boolean isWaiting()
	{
		return (this.getGameState() == GameState.STARTING || this.getGameState() == GameState.WAITING);
	}
	
	public boolean canMove()
	{
		return this.move;
	}
	
	public void leave(Player p)
	{
		if(this.players.contains(p))
		{
			this.players.remove(p);
			Events.playerpos.remove(p);
			PlayerManager.goNaked(p);
			// Restores what joinGame saved before goNaked.
			p.getInventory().setContents(this.inventory.get(p));
			p.getInventory().setArmorContents(this.armor.get(p));
			p.setLevel(this.lvl.get(p));
			p.teleport(this.leave.get(p));
			KitManager.remove(p);
			// With bungeecord.use on, the player is also sent to the fallback server after being
			// restored.
			if(this.plugin.getConfig().getBoolean("bungeecord.use"))
			{
				this.toServer(p);
			}
			this.sign();
		}
		else if(Spectator.is(p))
		{
			Spectator.remove(p);
		}
		else
		{
			p.sendMessage(this.plugin.prefix + Messages.msg(p, "notingame"));
		}
	}
	
	public void sign()
	{
		SignManager.updateSign(this);
	}
	
	public void teleportMap(Player p, int i)
	{
		// Built once for all games, with a single height taken from the highest block at (0, -10)
		// in the world of the first game that calls this.
		if(spawn.isEmpty())
		{
			World w = this.getWorld();
			int y = w.getHighestBlockYAt(0, -10);
			spawn.add(new Location(w, -1, y, -9));
			spawn.add(new Location(w, 1, y, -9));
			spawn.add(new Location(w, 3, y, -8));
			spawn.add(new Location(w, 5, y, -6));
			spawn.add(new Location(w, 7, y, -4));
			spawn.add(new Location(w, 8, y, -2));
			spawn.add(new Location(w, 9, y, -1));
			spawn.add(new Location(w, 9, y, 1));
			spawn.add(new Location(w, 8, y, 3));
			spawn.add(new Location(w, 7, y, 5));
			spawn.add(new Location(w, 5, y, 7));
			spawn.add(new Location(w, 3, y, 8));
			spawn.add(new Location(w, 1, y, 9));
			spawn.add(new Location(w, -1, y, 9));
			spawn.add(new Location(w, -2, y, 8));
			spawn.add(new Location(w, -5, y, 7));
			spawn.add(new Location(w, -7, y, 5));
			spawn.add(new Location(w, -8, y, 3));
			spawn.add(new Location(w, -9, y, 1));
			spawn.add(new Location(w, -9, y, -1));
			spawn.add(new Location(w, -8, y, -3));
			spawn.add(new Location(w, -7, y, -5));
			spawn.add(new Location(w, -5, y, -7));
			spawn.add(new Location(w, -3, y, -8));

		}
		// The ring is kept, but its world is this game's world as it stands now.
		Location loc = spawn.get(i).clone();
		loc.setWorld(this.getWorld());
		// The clone leaves the shared entry unchanged, and +0.5 centres the player on the block.
		p.teleport(loc.add(0.5, 0, 0.5));
	}
	
	public int getMax()
	{
		return this.maxplayers;
	}
	
	private void toServer(Player p)
	{
		String targetServer = this.plugin.getConfig().getString("bungeecord.fallback");
		// "none" or an empty value means there is no fallback server, so the player stays here and
		// gets a message.
		if(targetServer.equalsIgnoreCase("none") || targetServer.isEmpty())
		{
			p.sendMessage(this.plugin.prefix + Messages.msg(p, "nobctarget"));
			return;
		}
		
	    ByteArrayOutputStream b = new ByteArrayOutputStream();
	    DataOutputStream out = new DataOutputStream(b);
	    try
	    {
	    	// Uses BungeeCord's "Connect" subchannel: the subchannel name, then the target server,
	    	// sent on the "BungeeCord" channel.
	    	out.writeUTF("Connect");
	    	out.writeUTF(targetServer);
	    	p.sendPluginMessage(this.plugin, "BungeeCord", b.toByteArray());
	    }
	    catch(Exception e)
	    {
	    	// If writing or sending fails, the player is kicked instead.
	    	p.kickPlayer(this.plugin.prefix + Messages.msg(p, "nobctarget"));
	    }
	    return;
	}
	
}
