// Stand-in for a Minecraft 1.9 server, written for EnderWar: it loads plug-ins, runs 20 ticks a second
// and keeps worlds, players and events in memory. No client connects; console lines act for players.
package org.bukkit.craftbukkit.v1_9_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import me.QuaroLio.PointsAPI.PointsAPI;
import me.QuaroLio.VIPHide.VIPHide;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftServer implements Server, PluginManager, Messenger, ConsoleCommandSender, ScoreboardManager {
    /** When set, every line a player is told is printed too. */
    public static boolean echo;
    /** Exceptions that plug-in code threw in a handler, command or task, which the server caught. */
    public final List<Throwable> errors = new ArrayList<>();

    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Set<String> channels = new HashSet<>();
    private final Set<String> ops = new HashSet<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private boolean running = true;

    private static class Handler {
        final Listener listener;
        final Method method;
        final Plugin plugin;
        final EventPriority priority;

        Handler(Listener listener, Method method, Plugin plugin) {
            this.listener = listener; this.method = method; this.plugin = plugin;
            // The ignoreCancelled flag of the annotation is never read here, so such a handler
            // still gets cancelled events, which Bukkit does not pass to it.
            this.priority = method.getAnnotation(EventHandler.class).priority();
        }
    }

    private static class Task {
        final BukkitRunnable runnable;
        final long period;
        long next;

        Task(BukkitRunnable runnable, long next, long period) { this.runnable = runnable; this.next = next; this.period = period; }
    }

    /** Starts with the world "world" and the stand-in plug-ins PointsAPI and VIPHide loaded. */
    public CraftServer() {
        Bukkit.setServer(this);
        createWorld(new WorldCreator("world"));
        addPlugin(new PointsAPI(), new PluginDescriptionFile("PointsAPI", "1.0", PointsAPI.class.getName()));
        addPlugin(new VIPHide(), new PluginDescriptionFile("VIPHide", "1.0", VIPHide.class.getName()));
    }

    // ---- plug-ins

    /** Loads the plug-in whose plugin.yml the class loader finds. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        PluginDescriptionFile d;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            d = new PluginDescriptionFile(in);
        }
        return addPlugin((JavaPlugin) Class.forName(d.getMain(), true, loader).getDeclaredConstructor().newInstance(), d);
    }

    /** Loads every jar in the folder as a plug-in. */
    public void loadPlugins(File folder) throws Exception {
        // Jars load in whatever order listFiles returns, with no ordering by depend or softdepend
        // as Bukkit's plug-in manager does.
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()));
        }
    }

    private JavaPlugin addPlugin(JavaPlugin plugin, PluginDescriptionFile d) {
        plugin.init(d, new File("plugins", d.getName()));
        plugins.put(d.getName(), plugin);
        return plugin;
    }

    /** Enables the plug-ins in load order, the stand-ins first; one that fails to start is disabled. */
    public void enablePlugins() {
        for (JavaPlugin p : plugins.values()) {
            try {
                p.setEnabled(true);
                System.out.println("Enabled " + p.getName() + " v" + p.getDescription().getVersion());
            } catch (Throwable t) {
                error(t);
                p.setEnabled(false);
            }
        }
    }

    @Override public Plugin getPlugin(String name) { return plugins.get(name); }

    @Override public boolean isPluginEnabled(String name) { return plugins.containsKey(name) && plugins.get(name).isEnabled(); }

    @Override public PluginManager getPluginManager() { return this; }

    /** Disables the plug-ins in reverse order and ends the tick loop; later calls do nothing. */
    @Override public void shutdown() {
        if (!running) return;
        running = false;
        List<JavaPlugin> list = new ArrayList<>(plugins.values());
        Collections.reverse(list);
        for (JavaPlugin p : list) {
            try {
                p.setEnabled(false);
            } catch (Throwable t) {
                error(t);
            }
        }
    }

    public boolean isRunning() { return running; }

    // ---- events

    @Override public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned here, while Bukkit also registers handlers that the
        // listener's own class declares private or protected.
        List<Method> methods = new ArrayList<>(Arrays.asList(listener.getClass().getMethods()));
        // Sorted by name so that handlers of one listener and priority always run in the same order.
        methods.sort(Comparator.comparing(Method::getName));
        for (Method m : methods) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, m, plugin));
            }
        }
        handlers.sort(Comparator.comparing(h -> h.priority));
    }

    @Override public void callEvent(Event event) {
        for (Handler h : new ArrayList<>(handlers)) {
            if (h.plugin.isEnabled() && h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (InvocationTargetException e) {
                    error(e.getCause());
                } catch (IllegalAccessException e) {
                    error(e);
                }
            }
        }
    }

    private void error(Throwable t) {
        errors.add(t);
        t.printStackTrace();
    }

    /** The server list asks for the message of the day; the plug-ins may change it. */
    public String ping() {
        ServerListPingEvent e = new ServerListPingEvent("A Minecraft Server");
        callEvent(e);
        return e.getMotd();
    }

    // ---- players and commands

    /** A client connects with its language (such as en_US) and ping in milliseconds. */
    public CraftPlayer join(String name, String locale, int ping) {
        CraftPlayer p = new CraftPlayer(this, name, locale, ping, worlds.get("world").getSpawnLocation());
        players.put(name, p);
        callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public void quit(CraftPlayer p) {
        if (!players.containsKey(p.getName())) return;
        callEvent(new PlayerQuitEvent(p));
        players.remove(p.getName());
    }

    public CraftPlayer getPlayer(String name) { return players.get(name); }

    @Override public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    @Override public OfflinePlayer getOfflinePlayer(String name) {
        return players.containsKey(name) ? players.get(name) : () -> name;
    }

    public boolean isOp(String name) { return ops.contains(name); }

    public void setOp(String name, boolean op) {
        if (op) ops.add(name);
        else ops.remove(name);
    }

    /** Whether a player without the node granted has it, from the defaults the plug-ins declare. */
    public boolean permissionDefault(String node, boolean op) {
        for (JavaPlugin p : plugins.values()) {
            Map<String, Object> perm = p.getDescription().getPermissions().get(node);
            if (perm != null && perm.get("default") != null) {
                String d = String.valueOf(perm.get("default")).toLowerCase();
                // Only true, false, op and not op or notop are understood here, while Bukkit also
                // accepts aliases such as isop, operator and !op.
                return d.equals("true") || (op ? d.equals("op") : d.equals("not op") || d.equals("notop"));
            }
        }
        return op;
    }

    /** A command line a player sends: PlayerCommandPreprocessEvent, then the plug-in that declares it. */
    public void dispatch(CraftPlayer p, String line) {
        PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, line);
        callEvent(e);
        if (e.isCancelled()) return;
        String[] parts = line.substring(1).split(" ");
        String label = parts[0].toLowerCase();
        for (JavaPlugin plugin : plugins.values()) {
            // Only the declared command name matches here; aliases and the command's permission
            // from plugin.yml are not checked, as Bukkit's plug-in commands are.
            Map<String, Object> c = plugin.getDescription().getCommands().get(label);
            if (c == null || !plugin.isEnabled()) continue;
            String usage = c.get("usage") == null ? null : c.get("usage").toString();
            boolean ok;
            try {
                ok = plugin.onCommand(p, new Command(label), label, Arrays.copyOfRange(parts, 1, parts.length));
            } catch (Throwable t) {
                error(t);
                p.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                return;
            }
            if (!ok && usage != null) {
                for (String u : usage.replace("<command>", label).split("\n")) p.sendMessage(u);
            }
            return;
        }
        p.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    public void chat(CraftPlayer from, String text) {
        for (CraftPlayer p : players.values()) p.sendMessage("<" + from.getDisplayName() + "> " + text);
    }

    @Override public void sendMessage(String message) { System.out.println(ChatColor.stripColor(message)); }

    @Override public String getName() { return "CONSOLE"; }

    @Override public boolean hasPermission(String name) { return true; }

    @Override public ConsoleCommandSender getConsoleSender() { return this; }

    @Override public Messenger getMessenger() { return this; }

    @Override public void registerOutgoingPluginChannel(Plugin plugin, String channel) { channels.add(plugin.getName() + ":" + channel); }

    @Override public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) { return channels.contains(plugin.getName() + ":" + channel); }

    // ---- worlds, inventories, scoreboards

    /** Loads the world of that name, making its folder and flat ground when it is new. */
    @Override public World createWorld(WorldCreator creator) {
        // Only the name is read from the creator; environment, seed and generator are ignored
        // here, while CraftBukkit generates the world from them.
        String name = creator.name();
        if (!worlds.containsKey(name)) {
            new File(name).mkdirs();
            worlds.put(name, new CraftWorld(this, name));
        }
        return worlds.get(name);
    }

    /**
     * Here any world is removed, even the main one or one with players in it, and save is ignored;
     * CraftBukkit refuses those two cases and returns false.
     */
    @Override public boolean unloadWorld(String name, boolean save) { return worlds.remove(name) != null; }

    @Override public World getWorld(String name) { return worlds.get(name); }

    @Override public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

    @Override public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped and the size is not checked here, unlike CraftBukkit, which keeps
        // the owner as the holder and rejects a size that is not a multiple of 9.
        return new CraftInventory(size, title, InventoryType.CHEST);
    }

    @Override public Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return new CraftInventory(type.getDefaultSize(), type.getDefaultTitle(), type);
    }

    @Override public ScoreboardManager getScoreboardManager() { return this; }

    @Override public Scoreboard getNewScoreboard() { return new CraftScoreboard(); }

    // ---- time

    public void schedule(BukkitRunnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + Math.max(1, delay), Math.max(1, period)));
    }

    /** One tick: due tasks run in the order they were scheduled, and potion effects run down. */
    public void tick() {
        currentTick++;
        for (Task t : new ArrayList<>(tasks)) {
            if (!t.runnable.isCancelled() && t.next <= currentTick) {
                t.next += t.period;
                try {
                    t.runnable.run();
                } catch (Throwable e) {
                    error(e);
                }
            }
        }
        tasks.removeIf(t -> t.runnable.isCancelled());
        for (CraftPlayer p : players.values()) p.tickEffects();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    // ---- the console

    /** A console line: "stop", "op NAME", or "NAME text", where the player joins on the first line naming them. */
    public void console(String line) {
        String[] w = line.trim().split(" ", 2);
        if (w[0].isEmpty()) return;
        if (w[0].equals("stop")) {
            shutdown();
        } else if (w[0].equals("op") && w.length == 2) {
            setOp(w[1].trim(), true);
            System.out.println("Made " + w[1].trim() + " a server operator");
        } else {
            CraftPlayer p = players.containsKey(w[0]) ? players.get(w[0]) : join(w[0], "en_US", 0);
            if (w.length == 2) p.chat(w[1]);
        }
    }

    /** Runs the server in the working directory with the plug-in jars of ./plugins. */
    public static void main(String[] args) throws Exception {
        echo = true;
        CraftServer server = new CraftServer();
        server.loadPlugins(new File("plugins"));
        server.enablePlugins();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String l = in.readLine(); l != null; l = in.readLine()) lines.add(l);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (server.running) {
            for (String l = lines.poll(); l != null && server.running; l = lines.poll()) server.console(l);
            server.tick();
            next += 50_000_000L;
            long wait = (next - System.nanoTime()) / 1_000_000L;
            if (wait > 0) Thread.sleep(wait);
        }
        System.out.println("Server stopped");
    }
}
