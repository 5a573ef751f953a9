/*
 * Checks what the server does when EnderWar is enabled and disabled, plus the /ew replies that
 * only inform. Before the server starts, setup writes a config holding a game "old" and a world
 * folder with a leftover level.dat. The tests run in fixed order so the shutdown test comes last,
 * because it disables the plugin.
 */
package me.QuaroLio.EnderWar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import me.QuaroLio.EnderWar.Kits.KitManager;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.GameState;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The server enables and disables EnderWar; the commands that only inform. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PluginLifecycleTest extends ServerTest {

    @BeforeAll
    static void up() throws Exception {
        // A game stored by an earlier run, whose world folder still holds that run's files.
        new File("plugins/EnderWar").mkdirs();
        // The config lists one game, old, with its lobby in world "world".
        Files.writeString(new File("plugins/EnderWar/config.yml").toPath(),
                "games:\n  old:\n    lobby: {x: 5.0, y: 64.0, z: 5.0, w: world, yaw: 0.0, pitch: 0.0}\n");
        new File("old").mkdirs();
        // This leftover file in the game's world folder must be gone after enabling.
        Files.writeString(new File("old/level.dat").toPath(), "earlier run");
        startServer();
    }

    @Test
    @Order(1)
    void enablingLoadsConfigGamesKitsAndHooks() {
        Enderwar ew = Enderwar.instance;
        // Default config values are present after enabling. With bungeecord.use false, no
        // BungeeCord outgoing channel is registered.
        assertEquals("hub", ew.getConfig().getString("bungeecord.fallback"));
        assertEquals(" - EG - ", ew.getConfig().getString("sign.line1"));
        assertFalse(ew.getConfig().getBoolean("bungeecord.use"));
        assertFalse(server.isOutgoingChannelRegistered(ew, "BungeeCord"));

        // The stored game loads in WAITING and its world is loaded. Its folder remains, but the
        // old level.dat has been cleared.
        Game old = GameManager.getGame("old");
        assertEquals(GameState.WAITING, old.getGameState());
        assertNotNull(Bukkit.getWorld("old"));
        assertTrue(new File("old").isDirectory());
        assertFalse(new File("old/level.dat").exists());

        // Twenty-one kits are registered.
        assertEquals(21, KitManager.getKits().size());
        assertNotNull(ew.hide);
    }

    @Test
    @Order(2)
    void ewShowsNameVersionAuthorsAndDescription() {
        CraftPlayer p = join("reader");
        p.chat("/ew");
        assertEquals(List.of("[EW] You are playing EnderWar v1.0", "[EW] EnderWar is by [QuaroLio] (https://example.org/enderwar)",
                "[EW] Enderwar is a funny game with some special features!"), told(p));
    }

    @Test
    @Order(3)
    void helpSendsElevenLines() {
        CraftPlayer p = join("helper");
        p.chat("/ew help");
        // Eleven messages in all: index 1 is the help line and index 10 the start line.
        assertEquals(11, p.messages.size());
        assertEquals("[EW] /ew help Show all commands", told(p).get(1));
        assertEquals("[EW] /ew start [name] Start a game", told(p).get(10));
    }

    @Test
    @Order(4)
    void unknownSubcommandShowsUsage() {
        CraftPlayer p = join("typo");
        p.chat("/ew jion old");
        // A mistyped subcommand gets only the bare usage line, without the prefix.
        assertEquals(List.of("/ew help"), told(p));
    }

    @Test
    @Order(5)
    void disablingStopsEveryGameAndRestoresItsPlayers() {
        CraftPlayer a = join("stayer");
        a.getInventory().setItem(3, new ItemStack(Material.DIAMOND, 7));
        a.setLevel(12);
        a.chat("/ew join old");
        // Joining stores the inventory, so slot 3 is empty inside the game.
        assertNull(a.getInventory().getItem(3));

        // Shutting down must take the player out of the game, give back his stored diamonds, level
        // and main world, and leave the plugin disabled.
        server.shutdown();

        assertFalse(GameManager.inGame(a));
        assertEquals(new ItemStack(Material.DIAMOND, 7), a.getInventory().getItem(3));
        assertEquals(12, a.getLevel());
        assertEquals(Bukkit.getWorld("world"), a.getWorld());
        assertFalse(Enderwar.instance.isEnabled());
    }
}
