/*
 * Checks joining and leaving games through /ew commands and the lobby hotbar, all on one shared
 * test server. equipped gives a player a known item, helmet, level and spot away from the lobby.
 * Joining must clear all of that. Leaving, or being pushed out by a VIP, must restore it exactly,
 * as assertRestored checks. Other tests cover the hotbar items, the start countdown, the full-game
 * rule and the protections that waiting players get.
 */
package me.QuaroLio.EnderWar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.GameState;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JoinLeaveTest extends ServerTest {
    /**
     * The world can only be looked up once startServer has run, so up sets it afterwards.
     */
    static final Location AWAY = new Location(null, 20.5, 64, 30.5);

    @BeforeAll
    static void up() throws Exception {
        startServer();
        AWAY.setWorld(Bukkit.getWorld("world"));
    }

    static CraftPlayer equipped(String name) {
        CraftPlayer p = join(name);
        p.getInventory().setItem(3, new ItemStack(Material.DIAMOND, 7));
        p.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        p.setLevel(12);
        p.teleport(AWAY);
        return p;
    }

    static void assertRestored(CraftPlayer p) {
        assertFalse(GameManager.inGame(p));
        assertEquals(new ItemStack(Material.DIAMOND, 7), p.getInventory().getItem(3));
        assertEquals(new ItemStack(Material.IRON_HELMET), p.getInventory().getHelmet());
        assertEquals(12, p.getLevel());
        assertEquals(AWAY, p.getLocation());
    }

    /**
     * Returns null for an empty slot, so an empty slot can be told apart from any material.
     */
    static Material at(CraftPlayer p, int slot) {
        ItemStack i = p.getInventory().getItem(slot);
        return i == null ? null : i.getType();
    }

    @Test
    void joinClearsPlayerGivesLobbyItemsAndSecondStartsCountdown() {
        CraftPlayer admin = op("jAdmin");
        Game g = newGame(admin, "jl1");
        CraftPlayer a = equipped("jA");
        a.chat("/ew join jl1");
        assertNull(a.getInventory().getItem(3));
        assertNull(a.getInventory().getHelmet());
        assertEquals(0, a.getLevel());
        assertEquals(g.getLobby(), a.getLocation());
        // Every joiner gets paper in slot 0, a chest in slot 4 and a slime ball in slot 8. Slots 6
        // and 2 stay empty for a non-op.
        assertEquals(List.of(Material.PAPER, Material.CHEST, Material.SLIME_BALL), List.of(at(a, 0), at(a, 4), at(a, 8)));
        assertNull(at(a, 6));
        assertNull(at(a, 2));
        assertEquals(GameState.WAITING, g.getGameState());

        // The op admin also gets a diamond in slot 6 and a name tag in slot 2. As the second
        // player, the admin's join moves the game from WAITING to STARTING.
        admin.chat("/ew join jl1");
        assertEquals(Material.DIAMOND, at(admin, 6));
        assertEquals(Material.NAME_TAG, at(admin, 2));
        assertTold(a, "1/24");
        assertTold(a, "2/24");
        assertEquals(GameState.STARTING, g.getGameState());
        // The countdown shows in the XP level and drops by one every 20 ticks: 60 after the first
        // second, 59 after the second.
        server.tick(20);
        assertEquals(60, a.getLevel());
        server.tick(20);
        assertEquals(59, admin.getLevel());

        // A player already in the game is refused a second join, and an unknown game name is
        // reported by name.
        a.chat("/ew join jl1");
        assertTold(a, "Sorry, but you can't join");
        a.chat("/ew join nothere");
        assertTold(a, "There isn't a game called nothere");
    }

    @Test
    void fullGameRefusesNonVipAndVipReplacesLastNonVip() {
        Game g = newGame(op("fAdmin"), "jlfull");
        // 23 plain joiners plus fLast fill all 24 slots, so fLast is the last non-VIP to join.
        for (int i = 0; i < 23; i++) join("f" + i).chat("/ew join jlfull");
        CraftPlayer last = equipped("fLast");
        last.chat("/ew join jlfull");
        assertEquals(24, g.getPlayers().size());

        CraftPlayer plain = join("fPlain");
        plain.chat("/ew join jlfull");
        assertTold(plain, "The game is full");
        assertFalse(GameManager.inGame(plain));

        // With eg.vip a joiner gets into the full game. The last non-VIP, fLast, is removed and
        // restored as on a leave, so the count stays at 24.
        CraftPlayer vip = join("fVip");
        vip.grant("eg.vip");
        vip.chat("/ew join jlfull");
        assertTrue(g.getPlayers().contains(vip));
        assertEquals(24, g.getPlayers().size());
        assertRestored(last);
    }

    @Test
    void leaveRestoresPlayerAndOutsideAGameIsRefused() {
        newGame(op("lAdmin"), "jlleave");
        CraftPlayer p = equipped("lP");
        p.chat("/ew join jlleave");
        p.chat("/ew leave");
        assertRestored(p);
        p.chat("/ew leave");
        assertTold(p, "You are not in game");
    }

    /**
     * Hotbar roles by slot: 4 opens the kit selector, 0 opens achievements, 6 shortens the timer,
     * 2 toggles a disguise that changes the display name, and 8 leaves the game.
     */
    @Test
    void lobbyItemsOpenSelectorsStartDisguiseAndLeave() {
        newGame(op("iAdmin"), "jlitems");
        CraftPlayer p = op("iP");
        p.chat("/ew join jlitems");
        ItemStack[] items = p.getInventory().getContents();

        rightClick(p, items[4], null);
        assertEquals("Kit", ChatColor.stripColor(p.getOpenInventory().getTitle()));
        rightClick(p, items[0], null);
        assertEquals("Achievements", ChatColor.stripColor(p.getOpenInventory().getTitle()));
        rightClick(p, items[6], null);
        assertTold(p, "The timer has been shortened.");
        rightClick(p, items[2], null);
        assertNotEquals("iP", p.getDisplayName());
        rightClick(p, items[2], null);
        assertEquals("iP", p.getDisplayName());
        rightClick(p, items[8], null);
        assertFalse(GameManager.inGame(p));
    }

    /**
     * Fires each guarded event for the player and reports which ones were cancelled, in this
     * order: food, fall damage, break, place, drop, pickup. A cancelled hunger change also tops
     * food up to 20; otherwise it stays at the 15 set here.
     */
    static List<Boolean> cancelled(CraftPlayer p) {
        Block b = Bukkit.getWorld("world").getBlockAt(40, 63, 40);
        p.setFoodLevel(15);
        Cancellable food = (Cancellable) fire(new FoodLevelChangeEvent(p, 14));
        assertEquals(food.isCancelled() ? 20 : 15, p.getFoodLevel());
        return Stream.of(food, fire(new EntityDamageEvent(p, DamageCause.FALL, 2)), fire(new BlockBreakEvent(b, p)),
                fire(new BlockPlaceEvent(b, p)), fire(new PlayerDropItemEvent(p)), fire(new PlayerPickupItemEvent(p)))
                .map(e -> ((Cancellable) e).isCancelled()).toList();
    }

    @Test
    void waitingPlayersCannotHungerTakeDamageBuildDropOrPickUp() {
        newGame(op("rAdmin"), "jlrules");
        CraftPlayer in = join("rIn");
        in.chat("/ew join jlrules");
        // A player in a waiting game has all six events cancelled; a player outside any game has
        // none.
        assertEquals(List.of(true, true, true, true, true, true), cancelled(in));
        assertEquals(List.of(false, false, false, false, false, false), cancelled(join("rOut")));
    }
}
