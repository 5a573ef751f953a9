/*
 * Runs the plugin in BungeeCord mode with a single game, bc, and checks three things: joiners land
 * in that game, leavers get a Connect plugin message to the fallback server, and stopping the game
 * stops the server. All three tests share one server and build on each other's state.
 * OrderAnnotation fixes their order because the shutdown in test 3 must come last.
 */
package me.QuaroLio.EnderWar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import me.QuaroLio.EnderWar.Manager.GameManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** BungeeCord mode: the server serves its first game only. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BungeeCordTest extends ServerTest {

    @BeforeAll
    static void up() throws Exception {
        new File("plugins/EnderWar").mkdirs();
        // Written before startServer so the plugin reads it on enable. hub is the server name the
        // Connect message must carry, and stop: true goes with the shutdown checked in test 3.
        Files.writeString(new File("plugins/EnderWar/config.yml").toPath(),
                "bungeecord: {use: true, fallback: hub, stop: true}\n"
                + "games:\n  bc:\n    lobby: {x: 5.0, y: 64.0, z: 5.0, w: world, yaw: 0.0, pitch: 0.0}\n");
        startServer();
    }

    @Test
    @Order(1)
    void joinersGoIntoTheFirstGameThatTheMotdShows() {
        assertTrue(server.isOutgoingChannelRegistered(Enderwar.instance, "BungeeCord"));
        // The MOTD shows the first game's state and its player count out of 24. It rises from 0/24
        // to 1/24 after one join.
        assertEquals("[§aLobby§r] §f0/24", server.ping());
        CraftPlayer p = join("arriving");
        assertEquals(GameManager.getGame("bc"), GameManager.getGame(p));
        // The joiner is placed at the lobby given in the config, 5,64,5 in world.
        assertEquals(new Location(Bukkit.getWorld("world"), 5, 64, 5), p.getLocation());
        assertEquals("[§aLobby§r] §f1/24", server.ping());
    }

    @Test
    @Order(2)
    void leaversAreSentToTheFallbackServerIfThereIsOne() throws Exception {
        CraftPlayer p = join("leaving");
        p.chat("/ew leave");
        assertFalse(GameManager.inGame(p));
        assertEquals(1, p.pluginMessages.size());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(p.pluginMessages.get(0)));
        // A Connect message holds two UTF strings: the sub-channel, then the target server name.
        assertEquals(List.of("Connect", "hub"), List.of(in.readUTF(), in.readUTF()));

        // With the fallback changed to none at runtime, the leaver still leaves the game but gets
        // no plugin message, only the error text.
        Enderwar.instance.getConfig().set("bungeecord.fallback", "none");
        CraftPlayer q = join("stranded");
        q.chat("/ew leave");
        assertFalse(GameManager.inGame(q));
        assertEquals(List.of(), q.pluginMessages);
        assertTold(q, "Could not connect to the fallback-server!");
    }

    @Test
    @Order(3)
    void stoppingTheGameShutsTheServerDown() {
        // An op's stop of bc removes its players, disables the plugin and stops the whole server.
        CraftPlayer admin = op("closer");
        admin.chat("/ew stop bc");
        assertFalse(GameManager.inGame(admin));
        assertFalse(Enderwar.instance.isEnabled());
        assertFalse(server.isRunning());
    }
}
