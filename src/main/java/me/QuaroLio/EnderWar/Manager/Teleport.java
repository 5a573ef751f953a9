/*
 * Runs random events while a game is on. start schedules a task that repeats every 100 ticks for
 * as long as the game runs. Each run either replaces one chest, enchantment or speed block, or
 * swaps the places of two players. Block events pick only from the shared lists' blocks in the
 * game's world, clear the chosen block, drop it from its list and call Generate with that world.
 * Swapped players go into protectedPlayers for about half a minute so the next swaps skip them.
 */
package me.QuaroLio.EnderWar.Manager;

import java.util.ArrayList;
import java.util.Random;

import me.QuaroLio.EnderWar.Enderwar;
import me.QuaroLio.EnderWar.Generator.Generate;
import me.QuaroLio.EnderWar.Kits.KitManager;
import me.QuaroLio.EnderWar.Kits.Link;
import me.QuaroLio.EnderWar.Language.Messages;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Random timed events during a game. The block lists are static and shared by every game, so each
 * event picks only from the blocks in its own game's current world.
 */
public class Teleport {
	
	public static PlayerManager pm=new PlayerManager();
	/**
	 * Blocks are only removed from these lists in this class, never added.
	 */
	public static ArrayList<Block> chest=new ArrayList<Block>();
	public static ArrayList<Block> enchantment=new ArrayList<Block>();
	public static ArrayList<Block> speed=new ArrayList<Block>();
	/**
	 * Players swapped in roughly the last 31 seconds; player() skips them.
	 */
	public static ArrayList<Player> protectedPlayers=new ArrayList<Player>();
	
	private static Enderwar plugin=Enderwar.instance;
	
	public static void start(Game g) {
		final String game=g.getName();
		new BukkitRunnable() {
			public void run() {
				// The task stops itself on its first run after the game has ended.
				if(!g.isRunning()) {
					this.cancel();
					return;
				}
				Random rand=new Random();
                // Values run from 0 to 5, and 0, 4 and 5 all go to chest. A chest event therefore
                // has a 3 in 6 chance, and each other event 1 in 6.
                int random=rand.nextInt(6);
                switch(random) {
                case 0:
                	chest(game);
                	break;
                case 1:
                	enchantment(game);
                	break;
                case 2:
                	speed(game);
                	break;
                case 3:
                	player(game);
                	break;
                default:
                	chest(game);
                	break;
                }
             }
          }.runTaskTimer(plugin,100L, 100L);
        }
	
	
	private static void chest(String game) {
		ArrayList<Block> own=inWorld(chest, game);
		// Does nothing when the game's world has no tracked chest.
		if(own.size()<=0) return;
		Random rand=new Random();
		int random=rand.nextInt(own.size());
		Block b=own.get(random);
		// The chosen block is cleared and removed from the shared list by equality, then
		// Generate.chest is called with the game's world.
		b.setType(Material.AIR);
		b.getWorld().playSound(b.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 20, 20);
		chest.remove(b);
		Generate.chest(GameManager.getGame(game).getWorld());
	}
	
	private static void player(String game) {
		Game g=GameManager.getGame(game);
		// No swaps happen during warmup.
		if(g.getGameState()==GameState.WARMUP) return;
		ArrayList<Player> players= new ArrayList<Player>();
		Random rand= new Random();
		for(Player p:g.getPlayers()) {
			if(!protectedPlayers.contains(p)) {
				players.add(p);
			}
		}
		// At least two unprotected players are needed; with fewer the event is skipped.
		if(players.size()<2) return;
		int random=rand.nextInt(players.size());
		Player p1=players.get(random);
		// Removing p1 before the second draw makes p2 a different player.
		players.remove(p1);
		int random2=rand.nextInt(players.size());
		Player p2=players.get(random2);
		// p1's location is kept before the teleport, since afterwards p1 stands where p2 was.
		Location p1loc=p1.getLocation();
		p1.teleport(p2);
		p2.teleport(p1loc);
		// Each swapped player with the Link kit gains 2 max health, one heart, on every swap.
		if(KitManager.isKit(new Link(), p1)) {
			p1.setMaxHealth(p1.getMaxHealth()+2);
		}
		if(KitManager.isKit(new Link(), p2)) {
			p2.setMaxHealth(p2.getMaxHealth()+2);
		}
		
		startProtect(p1);
		startProtect(p2);
		p1.playSound(p1.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 20, 20);
		p2.playSound(p2.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 20, 20);
		String message1=Messages.msg(p1, "switched");
		message1=message1.replace("%player%", p2.getDisplayName());
		String message2=Messages.msg(p2, "switched");
		message2=message2.replace("%player%", p1.getDisplayName());
		p1.sendMessage(plugin.prefix+message1);
		p2.sendMessage(plugin.prefix+message2);
		
	}
	
	private static void startProtect(Player p) {
		protectedPlayers.add(p);
		new BukkitRunnable() {
			// The counter starts at 30 and drops by one each second. Removal happens on the run
			// where it reaches 0, the 31st, about 31 seconds after the swap.
			int counter=30;
			public void run() {
				if(counter<=0) {
					protectedPlayers.remove(p);
					this.cancel();
				}
				counter--;
			}
		}.runTaskTimer(plugin, 20L, 20L);
	}
	
	private static void speed(String game) {
		ArrayList<Block> own=inWorld(speed, game);
		// Does nothing when the game's world has no tracked speed block.
		if(own.size()<=0) return;
		Random rand=new Random();
		int random=rand.nextInt(own.size());
		if(speed.isEmpty()) return;
		Block b=own.get(random);
		b.setType(Material.AIR);
		b.getWorld().playSound(b.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 20, 20);
		speed.remove(b);
		Generate.speed(GameManager.getGame(game).getWorld());
	}
	
	private static void enchantment(String game) {
		ArrayList<Block> own=inWorld(enchantment, game);
		// Does nothing when the game's world has no tracked enchantment block.
		if(own.size()<=0) return;
		Random rand=new Random();
		if(enchantment.isEmpty()) return;
		int random=rand.nextInt(own.size());
		Block b=own.get(random);
		b.setType(Material.AIR);
		b.getWorld().playSound(b.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 20, 20);
		enchantment.remove(b);
		Generate.enchant(GameManager.getGame(game).getWorld());
		
	}
	
	/**
	 * Keeps only the blocks whose world equals the game's current world, looked up fresh on each
	 * call.
	 */
	private static ArrayList<Block> inWorld(ArrayList<Block> list, String game) {
		ArrayList<Block> own=new ArrayList<Block>();
		World w=GameManager.getGame(game).getWorld();
		for(Block b:list) {
			if(b.getWorld().equals(w)) own.add(b);
		}
		return own;
	}

}
