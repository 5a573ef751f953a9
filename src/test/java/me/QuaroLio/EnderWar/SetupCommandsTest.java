/*
 * Runs the /ew setup subcommands against one server that up starts once for the whole class, so
 * every test shares its games, config.yml and worlds. Each test therefore uses game and player
 * names of its own, and the order JUnit runs them in should not matter. Most checks read the
 * outcome in three places: the GameManager registry, the config file as saved on disk, and the
 * exact chat lines each player received.
 */
package me.QuaroLio.EnderWar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.GameState;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The setup commands: reload, add, setlobby, start, remove, and their permission. */
class SetupCommandsTest extends ServerTest {

    @BeforeAll
    static void up() throws Exception {
        startServer();
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        CraftPlayer admin = op("reloader");
        // The edit is a plain text replace of the line "fallback: hub", so this relies on the
        // saved default config holding exactly that line; if it differs, nothing changes and the
        // lobby2 check fails.
        Path file = Path.of("plugins/EnderWar/config.yml");
        Files.writeString(file, Files.readString(file).replace("fallback: hub", "fallback: lobby2"));
        admin.chat("/ew reload");
        // Reading through the plug-in's live config, not the file, proves that reload pulled the
        // edited file back into memory.
        assertEquals("lobby2", Enderwar.instance.getConfig().getString("bungeecord.fallback"));
        // Comparing the whole list shows that reload sends this one line and nothing else.
        assertEquals(List.of("[EW] Configuration reloaded"), told(admin));
    }

    @Test
    void addCreatesGameAndWorldAndRefusesATakenNameInAnyCase() {
        CraftPlayer admin = op("adder");
        admin.chat("/ew add arena");
        assertNotNull(GameManager.getGame("arena"));
        assertNotNull(Bukkit.getWorld("arena"));
        assertTrue(new File("arena").isDirectory());
        // The second name differs only in case, so a refusal here shows names are compared
        // ignoring case; the reply echoes the name as typed.
        admin.chat("/ew add ARENA");
        assertEquals(List.of("[EW] Game created", "[EW] There is already a game called ARENA"), told(admin));
        // Counting case-insensitive matches confirms the refused add left exactly one game, not
        // two.
        assertEquals(1, GameManager.games.stream().filter(g -> g.getName().equalsIgnoreCase("arena")).count());
    }

    @Test
    void setlobbyStoresWhereThePlayerStandsOutsideTheArena() throws Exception {
        CraftPlayer admin = op("lobbyist");
        admin.chat("/ew add lobbied");
        Game g = GameManager.getGame("lobbied");
        // The first setlobby is made from inside the game's own world and must be refused: nothing
        // is saved and the state stays UNREADY.
        admin.teleport(new Location(g.getWorld(), 3, 64, 4));
        admin.chat("/ew setlobby lobbied");
        assertFalse(savedConfig().contains("games.lobbied.lobby"));
        assertEquals(GameState.UNREADY, g.getGameState());

        // Fractional coordinates with yaw 90 and pitch 10 show the exact position and view are
        // stored, not the block.
        admin.teleport(new Location(Bukkit.getWorld("world"), 7.5, 64, -3.5, 90, 10));
        admin.chat("/ew setlobby lobbied");
        FileConfiguration c = savedConfig();
        assertEquals(List.of(7.5, 64.0, -3.5, 90.0, 10.0), List.of(c.getDouble("games.lobbied.lobby.x"),
                c.getDouble("games.lobbied.lobby.y"), c.getDouble("games.lobbied.lobby.z"),
                c.getDouble("games.lobbied.lobby.yaw"), c.getDouble("games.lobbied.lobby.pitch")));
        assertEquals("world", c.getString("games.lobbied.lobby.w"));
        // A valid lobby moves the game from UNREADY to WAITING.
        assertEquals(GameState.WAITING, g.getGameState());

        admin.chat("/ew setlobby nowhere");
        // Four commands give only three lines, so the refused setlobby inside the arena sends no
        // message at all.
        assertEquals(List.of("[EW] Game created", "[EW] You set the lobby", "[EW] There isn't a game called nowhere"), told(admin));
    }

    @Test
    void startCutsTheCountdownToThreeSeconds() {
        CraftPlayer admin = op("starter");
        newGame(admin, "quick");
        CraftPlayer a = join("quickA");
        CraftPlayer b = join("quickB");
        a.chat("/ew join quick");
        b.chat("/ew join quick");
        // After 20 ticks, one second, the countdown shown as each player's level reads 60.
        server.tick(20);
        assertEquals(60, a.getLevel());
        admin.chat("/ew start quick");
        server.tick(20);
        // One second after start, both players show 3.
        assertEquals(List.of(3, 3), List.of(a.getLevel(), b.getLevel()));
        assertTold(admin, "The timer has been shortened.");

        // Clearing the chat leaves only the reply to the bare start for the next check.
        admin.messages.clear();
        // Without a game name, start answers about the sender's own game, and the op has joined
        // none.
        admin.chat("/ew start");
        assertEquals(List.of("[EW] You are not in game"), told(admin));
    }

    @Test
    void removeStopsTheGameAndDeletesItsEntryAndWorld() throws Exception {
        CraftPlayer admin = op("remover");
        Game g = newGame(admin, "doomed");
        CraftPlayer p = join("doomedPlayer");
        runUntil(g, GameState.WARMUP, p, join("doomedOther"));
        // The game then runs a further 31 seconds (620 ticks) past WARMUP before it is removed.
        server.tick(31 * 20);
        admin.chat("/ew remove doomed");
        // Removal gets 200 ticks, ten seconds, to finish before the checks below.
        server.tick(200);
        assertTold(admin, "Game removed");
        assertFalse(GameManager.inGame(p));
        assertEquals(Bukkit.getWorld("world"), p.getWorld());
        assertNull(GameManager.getGame("doomed"));
        // Entry, loaded world and world folder must all be gone, and the player back in "world"
        // and out of any game.
        assertFalse(savedConfig().contains("games.doomed"));
        assertNull(Bukkit.getWorld("doomed"));
        assertFalse(new File("doomed").exists());
    }

    @Test
    void nonOpIsRefusedSetupStartAndEventCommands() {
        newGame(op("owner"), "guarded");
        CraftPlayer p = join("pleb");
        // Game.event is a static flag that other tests may have toggled, so it is compared with
        // its value before the commands, not with a fixed one.
        boolean event = Game.event;
        for (String c : List.of("add fresh", "remove guarded", "setlobby guarded", "stop guarded", "reload", "event", "start guarded")) {
            p.chat("/ew " + c);
        }
        // Seven commands and seven identical lines: each refused command answers exactly once.
        assertEquals(Collections.nCopies(7, "[EW] No Permissions"), told(p));
        assertNull(GameManager.getGame("fresh"));
        assertNotNull(GameManager.getGame("guarded"));
        assertEquals(event, Game.event);
    }
}
