/*
 * Runs whole rounds on the server clock: countdown, warmup with spawn placement and block
 * generation, the running match with its scoreboard and random events, and the round's end by
 * leaving, quitting or /ew stop. Ticks advance through server.tick at 20 per second, and runUntil
 * reaches a state. Teleport.chest, enchantment and speed are static lists shared by all games, so
 * checks filter them by the game's world.
 */
package me.QuaroLio.EnderWar;

import static me.QuaroLio.EnderWar.Manager.GameState.*;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import me.QuaroLio.EnderWar.Events.GameStartEvent;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.Spectator;
import me.QuaroLio.EnderWar.Manager.Teleport;
import me.QuaroLio.PointsAPI.PointsAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A round, its random events, its end and quitting in it. */
public class RoundTest extends ServerTest {

    /**
     * Records the game of each GameStartEvent so a test can check that exactly one start fired.
     */
    public static class Starts implements Listener {
        final List<Game> games = new ArrayList<>();

        @EventHandler
        public void on(GameStartEvent e) {
            games.add(e.getGame());
        }
    }

    @BeforeAll
    static void up() throws Exception {
        startServer();
    }

    /**
     * Grants every kit, right-clicks the item in slot 4 and clicks slot 10 of the opened inventory
     * to pick a kit.
     */
    private static void chooseLink(CraftPlayer p) {
        p.grant("ew.allkits");
        rightClick(p, p.getInventory().getItem(4), null);
        fire(new InventoryClickEvent(p, 10));
    }

    /**
     * Counts told messages that mention a switch.
     */
    private static long switches(CraftPlayer p) {
        return told(p).stream().filter(m -> m.contains("switched")).count();
    }

    private static Stream<ItemStack> items(World w) {
        // Item entities lying in the world, as stacks.
        return w.getEntities().stream().filter(e -> e instanceof Item).map(e -> ((Item) e).getItemStack());
    }

    private static List<Block> ofType(List<Block> list, Material m, World w) {
        // Blocks of the list that are in world w and currently of type m; the list may hold blocks
        // of other worlds.
        return list.stream().filter(b -> b.getWorld() == w && b.getType() == m).toList();
    }

    private static boolean moved(List<Block> before, List<Block> now, Material m, World w) {
        // True when some block of the old snapshot is now air and the current list holds a block
        // of type m in w that the snapshot lacked. In other words, at least one block left its
        // place and reappeared elsewhere.
        return before.stream().anyMatch(b -> b.getType() == AIR)
                && ofType(now, m, w).stream().anyMatch(b -> !before.contains(b));
    }

    @Test
    void roundRunsCountdownWarmupAndMatchUntilOnePlayerIsLeft() throws Exception {
        Starts starts = new Starts();
        server.getPluginManager().registerEvents(starts, Enderwar.instance);
        Game g = newGame(op("r_admin"), "round");
        CraftPlayer a = join("r_a"), b = join("r_b");
        a.chat("/ew join round");
        b.chat("/ew join round");
        chooseLink(a);
        server.tick(40);
        // Two seconds into the countdown, the level shows 59.
        assertEquals(59, a.getLevel());

        runUntil(g, WARMUP);
        CraftWorld w = (CraftWorld) g.getWorld();
        assertEquals(List.of(g), starts.games);
        for (CraftPlayer p : List.of(a, b)) {
            Location l = p.getLocation();
            int x = l.getBlockX(), y = l.getBlockY(), z = l.getBlockZ();
            assertSame(w, p.getWorld());
            // Each spawn lies in a ring around the origin, with x² + z² above 60 and at most 100.
            // For example, (6, 8) gives 100 and is allowed, while (7, 3) gives 58 and is not.
            // There must be ground below and two air blocks for the body.
            assertTrue(x * x + z * z > 60 && x * x + z * z <= 100);
            assertNotEquals(AIR, w.getType(x, y - 1, z));
            assertEquals(List.of(AIR, AIR), List.of(w.getType(x, y, z), w.getType(x, y + 1, z)));
            // Reaching warmup saves achievement 1 for each player in the config.
            assertEquals(true, savedConfig().get("achievement." + p.getUniqueId() + ".1"));
        }
        assertNotEquals(a.getLocation(), b.getLocation());
        server.tick(200);
        // No ender chests exist after ten seconds of warmup. One second later this world has 30
        // chests, 5 enchanting tables and 15 speed blocks.
        assertEquals(0, ofType(Teleport.chest, ENDER_CHEST, w).size());
        server.tick(20);
        assertEquals(30, ofType(Teleport.chest, ENDER_CHEST, w).size());
        assertEquals(5, ofType(Teleport.enchantment, ENCHANTMENT_TABLE, w).size());
        assertEquals(15, ofType(Teleport.speed, ENDER_STONE, w).size());

        server.tick(20 * 21);
        // The chosen kit has given a a wooden sword in slot 0, while b, with no kit chosen, holds
        // the compass.
        assertEquals(WOOD_SWORD, a.getInventory().getItem(0).getType());
        assertEquals(COMPASS, b.getInventory().getItem(0).getType());
        b.damage(5, a);
        // Damage is still cancelled before RUNNING.
        assertEquals(20, b.getHealth());
        runUntil(g, RUNNING);
        assertTold(a, "PvP is now enabled");
        // Each protection message keeps only its digits, so a line counting 10 seconds yields
        // "10".
        assertEquals(List.of("30", "10", "3", "2", "1"), told(b).stream()
                .filter(m -> m.contains("protection is over")).map(m -> m.replaceAll("\\D", "")).toList());
        Objective o = a.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        assertEquals("§8[§5EnderWar§8]", o.getDisplayName());
        Score time = o.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Time"));
        // The match timer starts at 1080 seconds and drops by one every 20 ticks.
        assertEquals(1080, time.getScore());
        server.tick(20);
        assertEquals(1079, time.getScore());
        b.damage(5, a);
        assertEquals(15, b.getHealth());

        // After b leaves, only a is left; he is crowned within a second and the game returns to
        // WAITING.
        b.chat("/ew leave");
        server.tick(20);
        assertTold(a, "Player r_a won the game");
        assertFalse(GameManager.inGame(a));
        assertEquals(WAITING, g.getGameState());
    }

    @Test
    void countdownFallsBackToWaitingUnderTwoPlayers() {
        Game g = newGame(op("c_admin"), "fall");
        CraftPlayer a = join("c_a"), b = join("c_b");
        a.chat("/ew join fall");
        b.chat("/ew join fall");
        server.tick(40);
        // One of two players leaves two seconds into the countdown. A second later the game is in
        // WAITING and the level countdown is reset to 0.
        b.chat("/ew leave");
        server.tick(20);
        assertEquals(WAITING, g.getGameState());
        assertEquals(0, a.getLevel());
        a.chat("/ew leave");
    }

    @Test
    void randomEventsMoveBlocksAndSwapUnprotectedPlayers() {
        CraftPlayer admin = op("e_admin");
        Game g = newGame(admin, "events");
        CraftPlayer a = join("e_a"), b = join("e_b");
        a.chat("/ew join events");
        b.chat("/ew join events");
        chooseLink(a);
        runUntil(g, RUNNING);
        assertEquals(0, switches(a));
        // The chosen kit sets maximum health to 6; after being switched it is 8.
        assertEquals(6, a.getMaxHealth());
        World w = g.getWorld();
        List<Block> chests = ofType(Teleport.chest, ENDER_CHEST, w);
        List<Block> tables = ofType(Teleport.enchantment, ENCHANTMENT_TABLE, w);
        List<Block> speeds = ofType(Teleport.speed, ENDER_STONE, w);
        // Chests of another world stand in the shared list as another game's would.
        List<Block> foreign = new ArrayList<>();
        // 300 ender chests in the main world are added to the shared list, and random events must
        // leave them untouched.
        for (int x = 0; x < 300; x++) foreign.add(Bukkit.getWorld("world").getBlockAt(x, 70, 99));
        foreign.forEach(block -> block.setType(ENDER_CHEST));
        Teleport.chest.addAll(foreign);

        Location la = null, lb = null;
        // Positions are recorded before each tick, so after the loop la and lb hold where the
        // players stood just before the swap. The loop gives up after 900 seconds.
        for (int i = 0; i < 20 * 900 && switches(a) == 0; i++) {
            la = a.getLocation();
            lb = b.getLocation();
            server.tick();
        }
        assertEquals(1, switches(a));
        assertTold(a, "You have been switched with e_b.");
        assertTold(b, "You have been switched with e_a.");
        assertEquals(lb, a.getLocation());
        assertEquals(la, b.getLocation());
        assertEquals(8, a.getMaxHealth());
        assertTrue(Teleport.protectedPlayers.containsAll(List.of(a, b)));
        // Thirty-one seconds later there is still no second switch, and the protection of both
        // players has ended.
        server.tick(20 * 31);
        assertEquals(1, switches(b));
        assertFalse(Teleport.protectedPlayers.contains(a) || Teleport.protectedPlayers.contains(b));

        BooleanSupplier moved = () -> moved(chests, Teleport.chest, ENDER_CHEST, w)
                && moved(tables, Teleport.enchantment, ENCHANTMENT_TABLE, w) && moved(speeds, Teleport.speed, ENDER_STONE, w);
        // Waits up to 300 seconds until this world's chests, tables and speed blocks have each
        // moved.
        for (int i = 0; i < 20 * 300 && !moved.getAsBoolean(); i++) server.tick();
        assertTrue(moved.getAsBoolean());
        assertTrue(foreign.stream().allMatch(block -> block.getType() == ENDER_CHEST));
        // The foreign chests are taken out of the shared list so later tests don't meet them.
        Teleport.chest.removeAll(foreign);
        for (List<Block> list : List.of(Teleport.enchantment, Teleport.speed))
            assertTrue(list.stream().filter(block -> block.getWorld() == w).noneMatch(block -> block.getType() == AIR));
        admin.chat("/ew stop events");
        // The ticks after stop give the game time to finish before the next test.
        server.tick(200);
    }

    @Test
    void stopCrownsTheSoleSurvivorRestoresEveryoneAndRemakesTheWorld() throws Exception {
        CraftPlayer admin = op("s_admin");
        Game g = newGame(admin, "stop");
        CraftPlayer a = join("s_a"), b = join("s_b"), c = join("s_c");
        a.getInventory().setItem(3, new ItemStack(DIAMOND, 2));
        runUntil(g, RUNNING, a, b);
        c.chat("/ew join stop");
        assertTrue(Spectator.is(c));
        World old = g.getWorld();
        // A chest position in the old world, used after stop to check that the new world lacks
        // that chest.
        Block chest = ofType(Teleport.chest, ENDER_CHEST, old).get(0);
        PointsAPI points = (PointsAPI) server.getPlugin("PointsAPI");
        // Points before the win. The survivor should gain 350 in all, with one message ending in
        // +250.
        int before = points.getPoints(a);

        b.chat("/ew leave");
        // After b leaves, a is alone. Stopping crowns a and tells the spectator too, restores a's
        // items and main world, and replaces the game's world.
        admin.chat("/ew stop stop");
        assertTrue(a.messages.stream().anyMatch(m -> m.endsWith("§a+250")));
        assertEquals(before + 350, points.getPoints(a));
        assertEquals(true, savedConfig().get("achievement." + a.getUniqueId() + ".3"));
        assertTold(a, "Player s_a won the game");
        assertTold(c, "Player s_a won the game");
        assertEquals(new ItemStack(DIAMOND, 2), a.getInventory().getItem(3));
        assertSame(Bukkit.getWorld("world"), a.getWorld());
        assertFalse(GameManager.inGame(a) || Spectator.is(c));
        assertNotSame(old, g.getWorld());
        assertNotEquals(ENDER_CHEST, g.getWorld().getBlockAt(chest.getX(), chest.getY(), chest.getZ()).getType());
        assertEquals(WAITING, g.getGameState());
        server.tick(200);
    }

    @Test
    void stoppingAWaitingGameCrownsNobody() {
        CraftPlayer admin = op("w_admin");
        newGame(admin, "idle");
        CraftPlayer a = join("w_a");
        a.chat("/ew join idle");
        admin.chat("/ew stop idle");
        assertFalse(GameManager.inGame(a));
        // Stopping a game in WAITING sends no win line and no points message.
        assertFalse(a.messages.stream().anyMatch(m -> m.contains("won") || m.contains("+")));
    }

    @Test
    void secondRoundPutsPlayersInTheGamesNewWorld() {
        CraftPlayer admin = op("t_admin");
        Game g = newGame(admin, "twice");
        CraftPlayer a = join("t_a"), b = join("t_b");
        runUntil(g, WARMUP, a, b);
        World first = g.getWorld();
        // A stationary move during warmup; stopping then replaces the world.
        fire(new PlayerMoveEvent(a, a.getLocation(), a.getLocation()));
        admin.chat("/ew stop twice");
        World fresh = g.getWorld();
        server.tick(40);
        // Two seconds later the world is still the one made at stop.
        assertSame(fresh, g.getWorld());
        b.chat("/ew join twice");
        a.chat("/ew join twice");
        fire(new PlayerMoveEvent(a, a.getLocation(), a.getLocation()));
        runUntil(g, WARMUP);
        Location spot = a.getLocation();
        // At warmup of the second round, a stationary move keeps the player in place, and both
        // players are in the new world rather than the first.
        fire(new PlayerMoveEvent(a, spot, spot));
        assertEquals(spot, a.getLocation());
        assertNotSame(first, g.getWorld());
        assertSame(g.getWorld(), a.getWorld());
        assertSame(g.getWorld(), b.getWorld());
        admin.chat("/ew stop twice");
        server.tick(40);
    }

    @Test
    void quittingLeavesTheGameAndDropsItemsOnlyWhileItRuns() {
        Game g = newGame(op("q_admin"), "quit");
        CraftPlayer a = join("q_a"), b = join("q_b"), w = join("q_w");
        for (CraftPlayer p : List.of(a, b, w)) p.chat("/ew join quit");
        long lying = items(Bukkit.getWorld("world")).count();
        // Quitting while waiting drops nothing in the main world and removes the player from the
        // game.
        server.quit(w);
        assertEquals(lying, items(Bukkit.getWorld("world")).count());
        assertFalse(g.getPlayers().contains(w));

        runUntil(g, RUNNING);
        // Quitting a running match leaves the game and drops the player's items, compass included,
        // in the game world.
        server.quit(a);
        assertFalse(GameManager.inGame(a));
        assertTrue(items(g.getWorld()).anyMatch(i -> i.getType() == COMPASS));
        server.tick(40);
    }
}
