/*
 * Exercises the kit shop and the kit abilities on a shared test server. It covers buying kits with
 * PointsAPI points in the 27-slot selector, event mode cutting prices and doubling rewards, the
 * achievements view and its once-only reward, and each of the 21 kits from item handout to
 * ability. The config written before startServer marks one offline-mode UUID as holding
 * achievement 1, so that player's reward differs from a newcomer's. Tests create their own games
 * and drive them with chat commands, fired events and runUntil.
 */
package me.QuaroLio.EnderWar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.QuaroLio.EnderWar.GUI.KitSelector;
import me.QuaroLio.EnderWar.Kits.KitManager;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameState;
import me.QuaroLio.PointsAPI.PointsAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The kit selector, the event, points, achievements and the 21 kits. */
class KitsTest extends ServerTest {
    /**
     * Kept in selector order: slot i shows KITS.get(i). The slot numbers used below depend on
     * this: Anchor 0, Berserker 2, Hunter 7, Tracker 18.
     */
    static final List<String> KITS = List.of("Anchor", "Archer", "Berserker", "Bomber", "Crafter", "DrainSoul",
            "Glutton", "Hunter", "Kangaroo", "Leveler", "Link", "Mobmaster", "Redstoner", "Scorpio", "Sonic",
            "Soupmaster", "Squid", "Tank", "Tracker", "Vampire", "Vanisher");

    @BeforeAll
    static void up() throws Exception {
        // A player (offline-mode UUID) who earned achievement 1 in an earlier run.
        UUID veteran = UUID.nameUUIDFromBytes("OfflinePlayer:achVeteran".getBytes(StandardCharsets.UTF_8));
        new File("plugins/EnderWar").mkdirs();
        // The key '1' is quoted so YAML reads it as a string. That matches the lookup
        // achievement.<uuid>.1 made later.
        Files.writeString(new File("plugins/EnderWar/config.yml").toPath(), "achievement:\n  " + veteran + ":\n    '1': true\n");
        startServer();
    }

    /** A failed event test leaves the event on for the others otherwise. */
    @AfterEach
    void eventOff() {
        Game.event = false;
    }

    @Test
    void selectorShowsKitsAndBuysThemWithPoints() throws Exception {
        newGame(op("shopAdmin"), "shop");
        CraftPlayer p = join("buyer");
        p.chat("/ew join shop");
        // With 25000 points, Anchor shows a price of 20000 and Tracker 10000. Hunter is already
        // owned, and slot 26 shows the balance between dashes.
        points().addPoints(p, 25000);
        Inventory inv = selector(p);
        assertEquals(27, inv.getSize());
        for (int i = 0; i < KITS.size(); i++) assertTrue(name(inv, i).startsWith(KITS.get(i) + " ("), name(inv, i));
        assertEquals("Anchor (Not bought) (20000)", name(inv, 0));
        assertEquals("Hunter (Bought)", name(inv, 7));
        assertEquals("Tracker (Not bought) (10000)", name(inv, 18));
        assertEquals(Material.ENDER_PEARL, inv.getItem(26).getType());
        assertEquals(" - 25000 - ", name(inv, 26));

        // Clicking slot 0 buys Anchor: 25000 - 20000 leaves 5000. The click is cancelled, the kit
        // is set, the inventory closes, and ownership is saved under kits.<uuid>.Anchor.
        assertTrue(((Cancellable) fire(new InventoryClickEvent(p, 0))).isCancelled());
        assertEquals(5000, points().getPoints(p));
        assertEquals("Anchor", KitManager.getKit(p).getName());
        assertTold(p, "Kit -> Anchor");
        assertNull(p.getOpenInventory());
        assertTrue(savedConfig().getBoolean("kits." + p.getUniqueId() + ".Anchor"));
        assertEquals("Anchor (Bought)", name(selector(p), 0));

        // With 5000 left, a click on Berserker in slot 2 changes neither the kit, the balance nor
        // the saved ownership.
        fire(new InventoryClickEvent(p, 2));
        assertEquals("Anchor", KitManager.getKit(p).getName());
        assertEquals(5000, points().getPoints(p));
        assertFalse(savedConfig().contains("kits." + p.getUniqueId() + ".Berserker"));

        // Switching to the owned Hunter and back to the owned Anchor costs nothing: the balance
        // stays at 5000.
        selector(p);
        fire(new InventoryClickEvent(p, 7));
        selector(p);
        fire(new InventoryClickEvent(p, 0));
        assertEquals("Anchor", KitManager.getKit(p).getName());
        assertEquals(5000, points().getPoints(p));

        // An op sees every kit as bought and takes Berserker without paying, so the op's balance
        // stays at 0.
        CraftPlayer op = op("shopOp");
        KitSelector.open(op);
        for (int i = 0; i < KITS.size(); i++) assertEquals(KITS.get(i) + " (Bought)", name(op.getOpenInventory().getTopInventory(), i));
        fire(new InventoryClickEvent(op, 2));
        assertEquals("Berserker", KitManager.getKit(op).getName());
        assertEquals(0, points().getPoints(op));
    }

    @Test
    void eventMakesKitsCheaperAndDoublesPoints() {
        CraftPlayer admin = op("eventAdmin"), buyer = join("eventBuyer"), mate = join("eventMate"), guest = join("eventGuest");
        Game g = newGame(admin, "eventgame");
        admin.chat("/ew event");
        assertTold(admin, "You enabled the Enderwar event");
        points().addPoints(buyer, 20000);
        buyer.chat("/ew join eventgame");
        // With the event on, Anchor shows 15000 instead of 20000, so buying it takes 20000 down to
        // 5000.
        assertEquals("Anchor (Not bought) (15000)", name(selector(buyer), 0));
        fire(new InventoryClickEvent(buyer, 0));
        assertEquals("Anchor", KitManager.getKit(buyer).getName());
        assertEquals(5000, points().getPoints(buyer));

        // Reaching WARMUP pays 200 points, twice the 100 paid in the achievements test without the
        // event. The buyer goes 5000 -> 5200 and the mate 0 -> 200.
        runUntil(g, GameState.WARMUP, mate);
        assertEquals(5200, points().getPoints(buyer));
        assertEquals(200, points().getPoints(mate));
        assertTold(mate, "+200");

        // The guest has no permission, so /ew event is refused. Shown prices follow the toggle:
        // 15000 while on, 20000 once the admin turns it off.
        guest.chat("/ew event");
        assertTold(guest, "No Permissions");
        KitSelector.open(guest);
        assertEquals("Anchor (Not bought) (15000)", name(guest.getOpenInventory().getTopInventory(), 0));
        admin.chat("/ew event");
        assertTold(admin, "You disabled the Enderwar event!");
        KitSelector.open(guest);
        assertEquals("Anchor (Not bought) (20000)", name(guest.getOpenInventory().getTopInventory(), 0));
        admin.chat("/ew stop eventgame");
    }

    @Test
    void achievementsAreShownLockedAndRewardedOnce() throws Exception {
        CraftPlayer admin = op("achAdmin"), veteran = join("achVeteran"), rookie = join("achRookie");
        Game g = newGame(admin, "achgame");
        veteran.chat("/ew join achgame");
        // Slot 0 of the lobby hotbar opens the achievements view.
        rightClick(veteran, veteran.getInventory().getItem(0), null);
        Inventory inv = veteran.getOpenInventory().getTopInventory();
        assertEquals("Achievements", ChatColor.stripColor(inv.getTitle()));
        List<Material> shown = new ArrayList<>();
        for (int i = 0; i < inv.getSize(); i++) shown.add(inv.getItem(i) == null ? null : inv.getItem(i).getType());
        Material off = Material.REDSTONE_LAMP_OFF;
        // Six achievements come first. Glowstone marks an earned one and an unlit lamp a locked
        // one, so the veteran's list starts with glowstone for achievement 1. Three other slots
        // are empty.
        assertEquals(List.of(Material.GLOWSTONE, off, off, off, off, off), shown.subList(0, 6));
        assertEquals(3, shown.stream().filter(m -> m == null).count());
        // Clicks in this view are cancelled, so its items cannot be taken.
        assertTrue(((Cancellable) fire(new InventoryClickEvent(veteran, 1))).isCancelled());

        // At WARMUP, achievement 1 pays out once. The rookie gets 100 points and a saved flag; the
        // veteran, who already holds it, gets nothing.
        runUntil(g, GameState.WARMUP, rookie);
        assertEquals(0, points().getPoints(veteran));
        assertEquals(100, points().getPoints(rookie));
        assertTrue(savedConfig().getBoolean("achievement." + rookie.getUniqueId() + ".1"));
        admin.chat("/ew stop achgame");
    }

    @Test
    void everyKitIsGivenAtTheMatchStartAndWorks() {
        // Player i takes kit i by clicking selector slot i, which works because ops own every kit.
        // Hunter needs no click because every joiner already holds it.
        CraftPlayer[] ps = new CraftPlayer[KITS.size()];
        for (int i = 0; i < ps.length; i++) ps[i] = op("kit" + KITS.get(i));
        Function<String, CraftPlayer> k = name -> ps[KITS.indexOf(name)];
        Game g = newGame(ps[0], "kitgame");
        for (int i = 0; i < ps.length; i++) {
            ps[i].chat("/ew join kitgame");
            if (!KITS.get(i).equals("Hunter")) {
                selector(ps[i]);
                fire(new InventoryClickEvent(ps[i], i));
            }
            assertEquals(KITS.get(i), KitManager.getKit(ps[i]).getName());
        }
        runUntil(g, GameState.WARMUP);
        // At WARMUP nobody holds anything yet except possibly the compass. Kit items are only
        // checked after the 31 seconds ticked below.
        for (CraftPlayer p : ps) assertEquals("", contents(p));
        server.tick(31 * 20);

        // Expected contents in KITS order, formatted as contents() writes them. A value after a
        // colon is the item's data value, and an empty string means the kit gives no items.
        String[] given = { "IRON_BOOTS ANVIL", "BOW ARROW", "", "", "WORKBENCH", "ENCHANTMENT_TABLE", "", "",
                "FIREWORK", "", "WOOD_SWORD LEATHER_HELMET LEATHER_CHESTPLATE",
                "MONSTER_EGG:50*3 MONSTER_EGG:54*3 MONSTER_EGG:51*3",
                "REDSTONE*20 REDSTONE_TORCH_OFF*10 TNT*10 PISTON_BASE*5", "", "", "MUSHROOM_SOUP*5", "",
                "IRON_BOOTS IRON_SWORD", "", "", "" };
        for (int i = 0; i < ps.length; i++) assertEquals(given[i], contents(ps[i]), KITS.get(i));
        // Archer's bow carries Power 2 and Infinity 1.
        assertEquals(2, item(k.apply("Archer"), Material.BOW).getItemMeta().getEnchants().get(Enchantment.ARROW_DAMAGE));
        assertEquals(1, item(k.apply("Archer"), Material.BOW).getItemMeta().getEnchants().get(Enchantment.ARROW_INFINITE));
        assertEquals(6, k.apply("Link").getMaxHealth());
        assertEquals(Color.BLACK, ((LeatherArmorMeta) k.apply("DrainSoul").getInventory().getChestplate().getItemMeta()).getColor());
        assertEquals(Material.LEATHER_BOOTS, k.apply("DrainSoul").getInventory().getBoots().getType());
        assertEquals(Color.AQUA, ((LeatherArmorMeta) k.apply("Squid").getInventory().getChestplate().getItemMeta()).getColor());
        // Amplifier 1 is level II: Anchor has Slowness II and Strength II, and Sonic has Speed II.
        assertEquals(1, amp(k.apply("Anchor"), PotionEffectType.SLOW));
        assertEquals(1, amp(k.apply("Anchor"), PotionEffectType.INCREASE_DAMAGE));
        assertEquals(1, amp(k.apply("Sonic"), PotionEffectType.SPEED));

        // Right-clicking the kit item opens the matching window. Tank right-clicking an anvil gets
        // no window, so the anvil works only through Anchor's kit.
        assertEquals(InventoryType.ANVIL, opened(k.apply("Anchor"), Material.ANVIL));
        assertEquals(InventoryType.WORKBENCH, opened(k.apply("Crafter"), Material.WORKBENCH));
        assertEquals(InventoryType.ENCHANTING, opened(k.apply("DrainSoul"), Material.ENCHANTMENT_TABLE));
        rightClick(k.apply("Tank"), new ItemStack(Material.ANVIL), null);
        assertNull(k.apply("Tank").getOpenInventory());
        CraftPlayer kangaroo = k.apply("Kangaroo"), soup = k.apply("Soupmaster");
        // Kangaroo's firework click is cancelled and sets a vertical speed of exactly 1.
        assertTrue(rightClick(kangaroo, item(kangaroo, Material.FIREWORK), null).isCancelled());
        assertEquals(1, kangaroo.getVelocity().getY());
        // One soup heals 6, taking health from 10 to 16. The soup turns into a bowl, leaving four
        // soups.
        soup.setHealth(10);
        rightClick(soup, item(soup, Material.MUSHROOM_SOUP), null);
        assertEquals(16, soup.getHealth());
        assertEquals("MUSHROOM_SOUP*4 BOWL", contents(soup));

        CraftPlayer bomber = k.apply("Bomber"), vampire = k.apply("Vampire");
        CraftWorld w = (CraftWorld) bomber.getWorld();
        // x, y, z is the block under Bomber's feet. The block two along x is checked as solid
        // before the kills, so turning to air below proves the blast.
        int x = bomber.getLocation().getBlockX(), y = bomber.getLocation().getBlockY() - 1, z = bomber.getLocation().getBlockZ();
        assertFalse(w.getType(x + 2, y, z) == Material.AIR);
        vampire.setHealth(10);
        // Each of these five players kills a fresh mob by dealing 100 damage.
        for (String n : List.of("Berserker", "Hunter", "Leveler", "Vampire", "Bomber"))
            new CraftLivingEntity(k.apply(n).getLocation(), UUID.randomUUID()).damage(100, k.apply(n));
        // Results of the mob kills: Berserker gets Resistance II, Hunter Speed I, and Leveler no
        // potion but 2 levels. Vampire heals from 10 to 16, and both blocks near Bomber become
        // air.
        assertEquals(1, amp(k.apply("Berserker"), PotionEffectType.DAMAGE_RESISTANCE));
        assertEquals(0, amp(k.apply("Hunter"), PotionEffectType.SPEED));
        assertEquals(-1, amp(k.apply("Leveler"), PotionEffectType.SPEED));
        assertEquals(2, k.apply("Leveler").getLevel());
        assertEquals(16, vampire.getHealth());
        assertEquals(Material.AIR, w.getType(x, y, z));
        assertEquals(Material.AIR, w.getType(x + 2, y, z));
        // The explosion hook brings Bomber's block-explosion damage down from 30 to 0.
        assertEquals(0, ((EntityDamageEvent) fire(new EntityDamageEvent(bomber, DamageCause.BLOCK_EXPLOSION, 30))).getDamage());

        // Hit effects: Scorpio gives Poison II, Squid gives Blindness III, and DrainSoul sets its
        // own XP bar to 4/7. Redstoner gets no poison from DrainSoul's hit.
        hit(k.apply("Scorpio"), k.apply("Tracker"));
        hit(k.apply("Squid"), k.apply("Archer"));
        hit(k.apply("DrainSoul"), k.apply("Redstoner"));
        assertEquals(1, amp(k.apply("Tracker"), PotionEffectType.POISON));
        assertEquals(2, amp(k.apply("Archer"), PotionEffectType.BLINDNESS));
        assertEquals(4f / 7, k.apply("DrainSoul").getExp());
        assertEquals(-1, amp(k.apply("Redstoner"), PotionEffectType.POISON));

        CraftLivingEntity mob = new CraftLivingEntity(bomber.getLocation(), UUID.randomUUID());
        // Mobs cannot target Mobmaster and Glutton's hunger is frozen. The Hunter lines show that
        // the same events go through for a kit without those abilities.
        assertTrue(((Cancellable) fire(new EntityTargetEvent(mob, k.apply("Mobmaster")))).isCancelled());
        assertFalse(((Cancellable) fire(new EntityTargetEvent(mob, k.apply("Hunter")))).isCancelled());
        assertTrue(((Cancellable) fire(new FoodLevelChangeEvent(k.apply("Glutton"), 15))).isCancelled());
        assertFalse(((Cancellable) fire(new FoodLevelChangeEvent(k.apply("Hunter"), 15))).isCancelled());
        // Sneaking gives Vanisher Invisibility II and Hunger III.
        fire(new PlayerToggleSneakEvent(k.apply("Vanisher"), true));
        assertEquals(1, amp(k.apply("Vanisher"), PotionEffectType.INVISIBILITY));
        assertEquals(2, amp(k.apply("Vanisher"), PotionEffectType.HUNGER));
        CraftPlayer tank = k.apply("Tank");
        // Tank has no Weakness until it moves, then gets Weakness I.
        assertEquals(-1, amp(tank, PotionEffectType.WEAKNESS));
        fire(new PlayerMoveEvent(tank, tank.getLocation(), tank.getLocation()));
        assertEquals(0, amp(tank, PotionEffectType.WEAKNESS));

        // In RUNNING, player kills count too. Each victim takes 5 damage, then 100. Berserker
        // keeps Resistance II, Vampire heals from 12 to 20, and Leveler's level goes from 2 to 4.
        runUntil(g, GameState.RUNNING);
        vampire.setHealth(12);
        for (String[] kill : new String[][] { { "Berserker", "Tank" }, { "Vampire", "Squid" }, { "Leveler", "Sonic" } })
            for (int damage : new int[] { 5, 100 }) k.apply(kill[1]).damage(damage, k.apply(kill[0]));
        assertEquals(1, amp(k.apply("Berserker"), PotionEffectType.DAMAGE_RESISTANCE));
        assertEquals(20, vampire.getHealth());
        assertEquals(4, k.apply("Leveler").getLevel());
        ps[0].chat("/ew stop kitgame");
    }

    /**
     * Looks the points plugin up by name and casts it, so it must be loaded on the test server.
     */
    static PointsAPI points() {
        return (PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI");
    }

    /** Right-clicks the lobby chest and returns the selector it opens. */
    static Inventory selector(CraftPlayer p) {
        rightClick(p, p.getInventory().getItem(4), null);
        return p.getOpenInventory().getTopInventory();
    }

    /**
     * Display name with colour codes stripped. An empty slot throws here.
     */
    static String name(Inventory inv, int slot) {
        return ChatColor.stripColor(inv.getItem(slot).getItemMeta().getDisplayName());
    }

    /** The player's items but the tracker compass, as TYPE[:data][*amount]. */
    static String contents(CraftPlayer p) {
        return Stream.of(p.getInventory().getContents()).filter(i -> i != null && i.getType() != Material.COMPASS)
                .map(i -> i.getType() + (i.getDurability() == 0 ? "" : ":" + i.getDurability()) + (i.getAmount() == 1 ? "" : "*" + i.getAmount()))
                .collect(Collectors.joining(" "));
    }

    /**
     * Throws when the player holds no item of that type, which fails the test at that point.
     */
    static ItemStack item(CraftPlayer p, Material m) {
        return Stream.of(p.getInventory().getContents()).filter(i -> i != null && i.getType() == m).findFirst().orElseThrow();
    }

    /**
     * Returns the amplifier of the first matching effect, or -1 when the player has none, so -1
     * means absent and 0 means level I.
     */
    static int amp(CraftPlayer p, PotionEffectType t) {
        return p.getActivePotionEffects().stream().filter(e -> e.getType() == t).mapToInt(PotionEffect::getAmplifier).findFirst().orElse(-1);
    }

    static InventoryType opened(CraftPlayer p, Material held) {
        rightClick(p, item(p, held), null);
        return p.getOpenInventory().getTopInventory().getType();
    }

    /**
     * Only fires a 1-damage melee hit event and does not call damage(), so just the listeners
     * react.
     */
    static void hit(CraftPlayer damager, CraftPlayer victim) {
        fire(new EntityDamageByEntityEvent(damager, victim, DamageCause.ENTITY_ATTACK, 1));
    }
}
