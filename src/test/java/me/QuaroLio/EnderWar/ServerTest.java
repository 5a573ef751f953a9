package me.QuaroLio.EnderWar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import me.QuaroLio.EnderWar.Generator.Generate;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.GameState;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;

/**
 * One stand-in server per test class (the build gives each class a JVM of its own), with EnderWar
 * loaded from its plugin.yml and enabled, in a working directory that starts without plug-in data.
 */
public abstract class ServerTest {
    protected static CraftServer server;

    static {
        Generate.deleteFolder(new File("plugins"));
    }

    /** Starts the server; a class may write files into the working directory first. */
    protected static void startServer() throws Exception {
        server = new CraftServer();
        server.loadPlugin(ServerTest.class.getClassLoader());
        server.enablePlugins();
    }

    @AfterEach
    void pluginThrewNothing() {
        assertEquals(List.of(), server.errors);
    }

    /** config.yml as the plug-in last saved it to disk. */
    protected static FileConfiguration savedConfig() throws Exception {
        FileConfiguration c = new FileConfiguration();
        c.load(new File("plugins/EnderWar/config.yml"));
        return c;
    }

    protected static CraftPlayer join(String name) {
        return server.join(name, "en_US", 0);
    }

    protected static CraftPlayer op(String name) {
        CraftPlayer p = join(name);
        p.setOp(true);
        return p;
    }

    /** The player's chat lines without colours, the newest last. */
    protected static List<String> told(CraftPlayer p) {
        return p.messages.stream().map(ChatColor::stripColor).toList();
    }

    protected static void assertTold(CraftPlayer p, String text) {
        assertTrue(told(p).stream().anyMatch(m -> m.contains(text)), () -> p.getName() + " was not told '" + text + "' but " + told(p));
    }

    protected static Event fire(Event e) {
        server.getPluginManager().callEvent(e);
        return e;
    }

    /** A right-click with the item in the held slot, on the block or, for null, into the air. */
    protected static PlayerInteractEvent rightClick(CraftPlayer p, ItemStack held, Block block) {
        p.getInventory().setItem(0, held);
        p.getInventory().setHeldItemSlot(0);
        ItemStack hand = p.getItemInHand().getType() == Material.AIR ? null : p.getItemInHand();
        return (PlayerInteractEvent) fire(new PlayerInteractEvent(p, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, hand, block));
    }

    /** An op makes a game and stores its lobby where the op stands in "world". */
    protected static Game newGame(CraftPlayer admin, String name) {
        admin.chat("/ew add " + name);
        admin.chat("/ew setlobby " + name);
        return GameManager.getGame(name);
    }

    /** Joins the players, shortens the countdown and ticks until the game reaches the state. */
    protected static void runUntil(Game g, GameState state, CraftPlayer... players) {
        for (CraftPlayer p : players) p.chat("/ew join " + g.getName());
        g.shortTimer();
        for (int i = 0; i < 20 * 200 && g.getGameState() != state; i++) server.tick();
        assertEquals(state, g.getGameState());
    }
}
