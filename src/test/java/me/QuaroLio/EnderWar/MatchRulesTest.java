/*
 * Exercises the rules of a match in progress. One shared game, "arena", is brought to RUNNING once
 * with five players, and most tests act on those players by firing Bukkit events or right-clicks,
 * then check what was cancelled, moved or told. Tests that need a fresh state build their own game
 * with the shared admin. Because the arena persists across tests, its players carry messages,
 * achievements and settings from one test to the next.
 */
package me.QuaroLio.EnderWar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.QuaroLio.EnderWar.GUI.Achievements;
import me.QuaroLio.EnderWar.Kits.KitManager;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.GameState;
import me.QuaroLio.EnderWar.Manager.PlayerManager;
import me.QuaroLio.EnderWar.Manager.Spectator;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What happens in a running match: loot, tracking, kills, warmup, border, headshots, commands, spectators. */
class MatchRulesTest extends ServerTest {
    /**
     * Shared across all tests: the operator who creates games and the five players of the running
     * arena.
     */
    static CraftPlayer admin, looter, runner, rover, target, archer;
    static Game arena;

    @BeforeAll
    static void up() throws Exception {
        startServer();
        admin = op("admin");
        arena = newGame(admin, "arena");
        runUntil(arena, GameState.RUNNING, looter = join("looter"), runner = join("runner"), rover = join("rover"),
                target = join("target"), archer = join("archer"));
    }

    /**
     * Creates a game owned by the shared admin and advances it until the given players are in a
     * RUNNING match.
     */
    static Game running(String name, CraftPlayer... players) {
        Game g = newGame(admin, name);
        runUntil(g, GameState.RUNNING, players);
        return g;
    }

    /**
     * Returns the newest message told to the player; fails with an index error when nothing was
     * told.
     */
    static String last(CraftPlayer p) {
        return told(p).get(told(p).size() - 1);
    }

    @Test
    void enderChestGetsOneToFiveLootStacksOnceAndOnlyInARunningGame() {
        World w = looter.getWorld();
        List<Inventory> chests = new ArrayList<>();
        // Twenty separate chests along x 0 to 19. Each right-click is cancelled and opens a loot
        // inventory holding one to five non-empty stacks.
        for (int x = 0; x < 20; x++) {
            Block b = w.getBlockAt(x, 64, 30);
            b.setType(Material.ENDER_CHEST);
            assertTrue(rightClick(looter, null, b).isCancelled());
            Inventory loot = looter.getOpenInventory().getTopInventory();
            long stacks = Arrays.stream(loot.getContents()).filter(Objects::nonNull).count();
            assertTrue(stacks >= 1 && stacks <= 5, stacks + " stacks");
            chests.add(loot);
        }
        looter.closeInventory();
        // Reopening the chest at x 3 must give the very same inventory object, so loot is made
        // once per block and kept.
        assertTrue(rightClick(looter, null, w.getBlockAt(3, 64, 30)).isCancelled());
        assertSame(chests.get(3), looter.getOpenInventory().getTopInventory());

        // For a player outside any game, the click goes through uncancelled and no loot inventory
        // opens.
        CraftPlayer outside = join("outsideLooter");
        Block b = Bukkit.getWorld("world").getBlockAt(4, 64, 30);
        b.setType(Material.ENDER_CHEST);
        assertFalse(rightClick(outside, null, b).isCancelled());
        assertNull(outside.getOpenInventory());
    }

    @Test
    void compassNamesTheNearestPlayerOfTheGame() {
        CraftPlayer c1 = join("seeker"), c2 = join("farAway"), c3 = join("nearBy");
        c1.grant("ew.allkits");
        Game g = running("hunt", c1, c2, c3);
        World w = g.getWorld();
        // From the seeker, farAway at (-20.5, 0.5) is 21 blocks away and nearBy at (3.5, 4.5) is
        // sqrt(3² + 4²) = 5 blocks away. nearBy is therefore chosen, and the compass points at it.
        c1.teleport(new Location(w, 0.5, 64, 0.5));
        c2.teleport(new Location(w, -20.5, 64, 0.5));
        c3.teleport(new Location(w, 3.5, 64, 4.5));
        rightClick(c1, PlayerManager.compass(c1), null);
        assertEquals("[EW] Targeting nearBy (5 Blocks)", last(c1));
        assertEquals(c3.getLocation(), c1.getCompassTarget());

        // With the Tracker kit the message also shows the target's block coordinates: 3.5 and 4.5
        // round down to (3, 64, 4).
        KitManager.setKit(c1, "Tracker");
        rightClick(c1, PlayerManager.compass(c1), null);
        assertEquals("[EW] Targeting nearBy (5 Blocks) [Hunter] (3, 64, 4)", last(c1));

        // Once both others leave, no game player is left to target.
        c2.chat("/ew leave");
        c3.chat("/ew leave");
        rightClick(c1, PlayerManager.compass(c1), null);
        assertEquals("[EW] Could not find a target", last(c1));
    }

    @Test
    void speedBlockTurnsToAirAndGivesSpeedThree() {
        Block b = runner.getWorld().getBlockAt(-30, 64, 30);
        b.setType(Material.ENDER_STONE);
        // The ender stone is used up on click. Amplifier 2 is Speed III because amplifiers start
        // at 0, and 300 ticks are 15 seconds.
        rightClick(runner, null, b);
        assertEquals(Material.AIR, b.getType());
        PotionEffect speed = runner.getActivePotionEffects().stream()
                .filter(e -> e.getType() == PotionEffectType.SPEED).findFirst().orElseThrow();
        assertEquals(List.of(2, 300), List.of(speed.getAmplifier(), speed.getDuration()));
    }

    @Test
    void lethalHitDropsItemsRestoresVictimAndRewardsKiller() {
        CraftPlayer killer = join("killer"), victim = join("victim");
        victim.getInventory().setItem(3, new ItemStack(Material.COOKIE, 7));
        Location home = victim.getLocation();
        Game g = newGame(admin, "duel");
        // During WARMUP damage is cancelled, so the victim stays at 20 health.
        runUntil(g, GameState.WARMUP, killer, victim);
        victim.damage(5, killer);
        assertEquals(20, victim.getHealth());

        runUntil(g, GameState.RUNNING);
        victim.getInventory().addItem(new ItemStack(Material.DIAMOND, 2));
        // A lethal hit removes the victim from the game and restores his pre-game inventory and
        // position. The cookie placed before joining returns to slot 3, while the items carried in
        // the match, compass included, drop in the game world.
        victim.damage(100, killer);
        assertFalse(GameManager.inGame(victim));
        assertEquals(new ItemStack(Material.COOKIE, 7), victim.getInventory().getItem(3));
        assertEquals(home, victim.getLocation());
        List<Material> drops = g.getWorld().getEntities().stream().filter(e -> e instanceof Item)
                .map(e -> ((Item) e).getItemStack().getType()).toList();
        assertTrue(drops.containsAll(List.of(Material.COMPASS, Material.DIAMOND)), drops::toString);
        // The killer earns achievement 2 and a +50 message, and both sides read the kill line.
        assertTrue(Achievements.hasAchievement(killer, 2));
        assertTold(killer, "victim was killed by killer");
        assertTold(victim, "victim was killed by killer");
        assertTold(killer, "+50");
    }

    @Test
    void warmupPinsPlayersToTheirBlockAndRefusesBreaking() {
        CraftPlayer w1 = join("frozen"), w2 = join("stiff");
        Game g = newGame(admin, "warmup");
        runUntil(g, GameState.WARMUP, w1, w2);
        Location spot = w1.getLocation();
        // A move with no displacement comes first. Then a move by a small offset inside the same
        // block is let through unchanged.
        fire(new PlayerMoveEvent(w1, spot, spot));
        Location inBlock = spot.clone().add(0.3, 1, 0.3);
        w1.teleport(inBlock);
        fire(new PlayerMoveEvent(w1, spot, inBlock));
        assertEquals(inBlock, w1.getLocation());

        Location away = spot.clone().add(2, 1, -3);
        // A move by (2, 1, -3) is pulled back to the centre of the starting block in x and z but
        // keeps the new height: a start in block x 0 ends at x 0.5.
        w1.teleport(away);
        fire(new PlayerMoveEvent(w1, spot, away));
        Location now = w1.getLocation();
        assertEquals(List.of(spot.getBlockX() + 0.5, away.getY(), spot.getBlockZ() + 0.5), List.of(now.getX(), now.getY(), now.getZ()));

        // Breaking blocks is refused during warmup.
        assertTrue(fire(new BlockBreakEvent(g.getWorld().getBlockAt(0, 63, 0), w1)).isCancelled());
    }

    @Test
    void borderPushesBackOnAllFourSides() {
        World w = rover.getWorld();
        // There is one target past 250 on each side: +x, -x, +z, -z. The expected velocity points
        // back inward with strength 2, lifts by 1 and keeps the other horizontal component.
        double[][] to = { { 251, 0 }, { -251, 0 }, { 0, 251 }, { 0, -251 } };
        double[][] push = { { -2, 1, 0.4 }, { 2, 1, 0.4 }, { 0.3, 1, -2 }, { 0.3, 1, 2 } };
        for (int i = 0; i < 4; i++) {
            rover.setVelocity(new Vector(0.3, 0, 0.4));
            Location from = rover.getLocation();
            PlayerMoveEvent e = (PlayerMoveEvent) fire(new PlayerMoveEvent(rover, from, new Location(w, to[i][0], 64, to[i][1])));
            Vector v = rover.getVelocity();
            assertEquals(List.of(push[i][0], push[i][1], push[i][2]), List.of(v.getX(), v.getY(), v.getZ()), "move " + i);
            // For the first move, the event's destination is reset to where the player stood.
            if (i == 0) assertEquals(from, e.getTo());
        }
        // Each push sends a border warning, four in all, and earns achievement 5.
        assertEquals(4, told(rover).stream().filter(m -> m.contains("World border!")).count());
        assertTrue(Achievements.hasAchievement(rover, 5));

        rover.setVelocity(new Vector(0.3, 0, 0.4));
        // (250, -250) is still inside the border, so the velocity stays as set.
        fire(new PlayerMoveEvent(rover, rover.getLocation(), new Location(w, 250, 64, -250)));
        assertEquals(0.3, rover.getVelocity().getX());
    }

    @Test
    void arrowAtHeadHeightWithoutHelmetDealsHundred() {
        target.setMaxHealth(200);
        target.setHealth(200);
        Location feet = target.getLocation();
        // Arrows are placed relative to the target's feet. At 1.3 blocks up the arrow is a body
        // hit and keeps its 5 damage.
        EntityDamageByEntityEvent body = new EntityDamageByEntityEvent(new CraftArrow(feet.clone().add(0, 1.3, 0), archer), target, DamageCause.PROJECTILE, 5);
        assertEquals(5, ((EntityDamageByEntityEvent) fire(body)).getDamage());

        target.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        // At 1.6 blocks up an iron helmet prevents the headshot, so damage stays 5 and achievement
        // 4 is not given.
        EntityDamageByEntityEvent helmet = new EntityDamageByEntityEvent(new CraftArrow(feet.clone().add(0, 1.6, 0), archer), target, DamageCause.PROJECTILE, 5);
        assertEquals(5, ((EntityDamageByEntityEvent) fire(helmet)).getDamage());
        assertFalse(Achievements.hasAchievement(archer, 4));

        target.getInventory().setHelmet(null);
        // Without a helmet, an arrow at 1.35 blocks counts as a headshot: damage becomes 100 and
        // achievement 4 is given.
        EntityDamageByEntityEvent head = new EntityDamageByEntityEvent(new CraftArrow(feet.clone().add(0, 1.35, 0), archer), target, DamageCause.PROJECTILE, 5);
        assertEquals(100, ((EntityDamageByEntityEvent) fire(head)).getDamage());
        assertTrue(Achievements.hasAchievement(archer, 4));
    }

    @Test
    void inGameCommandsAreFilteredAndShortcutsWork() {
        // The third argument of join sets the ping that /ping later reports as 42ms.
        CraftPlayer boss = server.join("boss", "en_US", 42), plain = join("plain");
        boss.setOp(true);
        Game g = running("cmds", boss, plain);
        // The same command comes from a plain player and an operator. Only the operator is told
        // "Unknown command"; the plain player gets no such reply.
        plain.chat("/say hi");
        boss.chat("/say hi");
        assertFalse(told(plain).stream().anyMatch(m -> m.contains("Unknown command")));
        assertTold(boss, "Unknown command");

        // Clearing messages lets the later equality check see only the replies to /ping and
        // /start.
        boss.messages.clear();
        boss.hidePlayer(plain);
        boss.chat("/fix");
        // After /fix the boss still cannot see plain, whom he hid himself, and the admin outside
        // the game stays visible.
        assertFalse(boss.canSee(plain));
        assertTrue(boss.canSee(admin));
        boss.chat("/ping");
        boss.chat("/start");
        assertEquals(List.of("[EW] Your ping is 42ms.", "[EW] The timer has been shortened."), told(boss));

        // /lobby and /stop each take the sender out of the game. With both players gone, the game
        // is back in WAITING.
        plain.chat("/lobby");
        assertFalse(GameManager.inGame(plain));
        boss.chat("/stop");
        assertFalse(GameManager.inGame(boss));
        assertEquals(GameState.WAITING, g.getGameState());
    }

    @Test
    void spectatorIsHiddenTeleportsByListAndIsShieldedUntilLeaving() {
        CraftPlayer s = join("watcher");
        s.getInventory().setItem(2, new ItemStack(Material.COOKIE, 3));
        Location home = s.getLocation();
        // The cookie, home location and level 12 are noted before joining so their return can be
        // checked after leaving.
        s.setLevel(12);
        // Joining the running arena makes the player a spectator. He is hidden from every arena
        // player, flies, and holds paper, compass and slime ball in slots 0, 4 and 8.
        s.chat("/ew join arena");
        assertTrue(Spectator.is(s));
        for (Player p : arena.getPlayers()) assertFalse(p.canSee(s), p.getName());
        assertTrue(s.isFlying());
        assertEquals(List.of(Material.PAPER, Material.COMPASS, Material.SLIME_BALL),
                List.of(s.getInventory().getItem(0).getType(), s.getInventory().getItem(4).getType(), s.getInventory().getItem(8).getType()));

        // The compass opens a list with one skull per arena player, named in the arena's player
        // order.
        assertTrue(rightClick(s, s.getInventory().getItem(4), null).isCancelled());
        Inventory list = s.getOpenInventory().getTopInventory();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < arena.getPlayers().size(); i++) {
            assertEquals(Material.SKULL_ITEM, list.getItem(i).getType());
            names.add(list.getItem(i).getItemMeta().getDisplayName());
        }
        assertEquals(arena.getPlayers().stream().map(Player::getName).toList(), names);
        Player to = arena.getPlayers().get(2);
        // Clicking slot 2 cancels the click and teleports the spectator to the player at index 2.
        assertTrue(fire(new InventoryClickEvent(s, 2)).isCancelled());
        assertEquals(to.getLocation(), s.getLocation());

        Block b = s.getWorld().getBlockAt(0, 63, 0);
        CraftLivingEntity mob = new CraftLivingEntity(s.getLocation(), UUID.randomUUID());
        // All eight events must be cancelled for a spectator: breaking, placing, dropping, picking
        // up, interacting, fall damage, hitting and being targeted by a mob. The class name labels
        // a failure.
        for (Event e : List.of(new BlockBreakEvent(b, s), new BlockPlaceEvent(b, s), new PlayerDropItemEvent(s),
                new PlayerPickupItemEvent(s), new PlayerInteractEntityEvent(s, to), new EntityDamageEvent(s, DamageCause.FALL, 3),
                new EntityDamageByEntityEvent(s, to, DamageCause.ENTITY_ATTACK, 3), new EntityTargetEvent(mob, s))) {
            assertTrue(fire(e).isCancelled(), e.getClass().getSimpleName());
        }

        // Leaving restores visibility, survival mode without flight, the stored items, the home
        // location and the level.
        s.chat("/ew leave");
        assertFalse(Spectator.is(s));
        assertTrue(arena.getPlayers().get(0).canSee(s));
        assertFalse(s.isFlying());
        assertEquals(GameMode.SURVIVAL, s.getGameMode());
        assertEquals(new ItemStack(Material.COOKIE, 3), s.getInventory().getItem(2));
        assertEquals(home, s.getLocation());
        assertEquals(12, s.getLevel());
    }
}
