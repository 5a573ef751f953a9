/*
 * Covers join signs: when an op writes [EW] and a game name, the plug-in rewrites the text to show
 * the game, its state and player count, and saves the block's position under the game in
 * config.yml. The sign then follows the game, joins a player who right-clicks it, and may be
 * broken only by an op, which also drops its saved entry. Unknown games and non-op writers are
 * refused.
 */
package me.QuaroLio.EnderWar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.GameState;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SignsTest extends ServerTest {

    @BeforeAll
    static void up() throws Exception {
        startServer();
    }

    /**
     * Each test passes its own x, so signs never share a block of the shared world.
     */
    static Block sign(int x) {
        Block b = Bukkit.getWorld("world").getBlockAt(x, 64, 10);
        b.setType(Material.WALL_SIGN);
        return b;
    }

    /**
     * Colour codes are stripped so checks compare only the visible text.
     */
    static List<String> lines(String... lines) {
        return Stream.of(lines).map(ChatColor::stripColor).toList();
    }

    static List<String> lines(Block b) {
        Sign s = (Sign) b.getState();
        return lines(s.getLine(0), s.getLine(1), s.getLine(2), s.getLine(3));
    }

    @Test
    void opsSignFollowsGameJoinsOnClickAndOnlySetupMayBreakIt() throws Exception {
        CraftPlayer admin = op("sAdmin");
        Game g = newGame(admin, "sg1");
        Block b = sign(10);
        // The game is named in capitals yet found, and the sign shows it as sg1 with 0 of 24
        // players.
        SignChangeEvent e = (SignChangeEvent) fire(new SignChangeEvent(b, admin, new String[] { "[EW]", "SG1", "", "" }));
        assertEquals(List.of(" - EG - ", "[Lobby]", "sg1", "0/24"), lines(e.getLines()));
        Sign s = (Sign) b.getState();
        // The event only carries the new text; copying it into the block's state and calling
        // update writes it to the world, so the later reads through lines(b) see what the plug-in
        // keeps updating.
        for (int i = 0; i < 4; i++) s.setLine(i, e.getLine(i));
        s.update();
        FileConfiguration c = savedConfig();
        // The block's whole-number coordinates and world name are what the config keeps for the
        // sign.
        assertEquals(List.of(10, 64, 10), List.of(c.getInt("games.sg1.sign.x"), c.getInt("games.sg1.sign.y"), c.getInt("games.sg1.sign.z")));
        assertEquals("world", c.getString("games.sg1.sign.world"));

        CraftPlayer p = join("sP");
        // A null held item makes this an empty-handed right-click on the sign block.
        rightClick(p, null, b);
        assertTrue(GameManager.inGame(p));
        assertEquals(List.of(" - EG - ", "[Lobby]", "sg1", "1/24"), lines(b));
        runUntil(g, GameState.WARMUP, join("sQ"));
        // Once WARMUP is reached, the second line reads [Running] and the count has grown to 2.
        assertEquals(List.of(" - EG - ", "[Running]", "sg1", "2/24"), lines(b));

        CraftPlayer n = join("sN");
        // A non-op's break is cancelled, and the saved entry stays.
        assertTrue(((BlockBreakEvent) fire(new BlockBreakEvent(b, n))).isCancelled());
        assertTold(n, "No Permissions");
        assertTrue(savedConfig().contains("games.sg1.sign.world"));
        assertFalse(((BlockBreakEvent) fire(new BlockBreakEvent(b, op("sBreaker")))).isCancelled());
        // An op's break goes through and removes the whole sign entry.
        assertFalse(savedConfig().contains("games.sg1.sign"));
    }

    @Test
    void unknownGameSignBreaksAndNonOpIsRefused() throws Exception {
        CraftPlayer admin = op("uAdmin");
        newGame(admin, "sg2");
        Block b = sign(20);
        fire(new SignChangeEvent(b, admin, new String[] { "[EW]", "nosuch", "", "" }));
        // A sign naming no existing game is turned to air and its writer told why.
        assertEquals(Material.AIR, b.getType());
        assertTold(admin, "There isn't a game called nosuch");

        CraftPlayer n = join("uN");
        SignChangeEvent e = (SignChangeEvent) fire(new SignChangeEvent(sign(21), n, new String[] { "[EW]", "sg2", "", "" }));
        assertTold(n, "No Permissions");
        // A non-op's lines stay exactly as typed, and nothing is saved for sg2.
        assertEquals(List.of("[EW]", "sg2", "", ""), List.of(e.getLines()));
        assertFalse(savedConfig().contains("games.sg2.sign"));
    }
}
