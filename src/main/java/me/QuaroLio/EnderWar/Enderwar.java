/*
 * Serves as the plugin's entry point. On enable it fills missing config defaults, opens the
 * BungeeCord channel if enabled, registers the listeners, starts metrics, then loads chest items,
 * games and kits before starting the updater. A static instance and the prefix string are shared
 * with other classes, and broadcast and error send prefixed text to the console. Player commands
 * go to the command handler, after which the config is saved and reloaded. On disable each loaded
 * game is stopped.
 */
package me.QuaroLio.EnderWar;

import java.io.IOException;

import me.QuaroLio.EnderWar.GUI.Achievements;
import me.QuaroLio.EnderWar.GUI.KitSelector;
import me.QuaroLio.EnderWar.Kits.Anchor;
import me.QuaroLio.EnderWar.Kits.Berserker;
import me.QuaroLio.EnderWar.Kits.Bomber;
import me.QuaroLio.EnderWar.Kits.Crafter;
import me.QuaroLio.EnderWar.Kits.DrainSoul;
import me.QuaroLio.EnderWar.Kits.Glutton;
import me.QuaroLio.EnderWar.Kits.Hunter;
import me.QuaroLio.EnderWar.Kits.Kangaroo;
import me.QuaroLio.EnderWar.Kits.KitManager;
import me.QuaroLio.EnderWar.Kits.Leveler;
import me.QuaroLio.EnderWar.Kits.Mobmaster;
import me.QuaroLio.EnderWar.Kits.Scorpio;
import me.QuaroLio.EnderWar.Kits.Soupmaster;
import me.QuaroLio.EnderWar.Kits.Squid;
import me.QuaroLio.EnderWar.Kits.Tank;
import me.QuaroLio.EnderWar.Kits.Vampire;
import me.QuaroLio.EnderWar.Kits.Vanisher;
import me.QuaroLio.EnderWar.Language.Messages;
import me.QuaroLio.EnderWar.Listener.Events;
import me.QuaroLio.EnderWar.Listener.Lobby;
import me.QuaroLio.EnderWar.Manager.ChestManager;
import me.QuaroLio.EnderWar.Manager.CommandHandler;
import me.QuaroLio.EnderWar.Manager.Game;
import me.QuaroLio.EnderWar.Manager.GameManager;
import me.QuaroLio.EnderWar.Manager.SignManager;
import me.QuaroLio.EnderWar.Manager.Spectator;
import me.QuaroLio.VIPHide.VIPHide;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Enderwar extends JavaPlugin
{

    /**
     * Set first thing in onEnable so static code elsewhere can reach the plugin; it is null until
     * then.
     */
    public static Enderwar instance;
    public String prefix;

    public VIPHide hide;

    public String version;

    @Override
    public void onEnable()
    {
        instance = this;

        // Runs before the bungeecord.use read below so that a fresh config already holds that key.
        loadConfig();
        if (getConfig().getBoolean("bungeecord.use"))
        {
            Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        }

        // Prepended by broadcast to every console message; the § sequences are Minecraft colour
        // codes.
        prefix = "§8[§5EW§8] §3";

        version = getDescription().getVersion();

        PluginManager pm = Bukkit.getPluginManager();
        registerEvents(pm);

        // hide stays null when VIPHide is absent or disabled, so code using it has to check for
        // null.
        if (Bukkit.getPluginManager().isPluginEnabled("VIPHide"))
        {
            hide = (VIPHide) Bukkit.getPluginManager().getPlugin("VIPHide");
        }

        // Metrics
        try
        {
            Metrics metrics = new Metrics(this);
            metrics.start();

        }
        catch (IOException e)
        {
            // A metrics failure is only reported, and startup carries on.
            broadcast(Messages.msg("metricserr"));
        }
        
        
        // Loading happens after all listeners are registered: chest items, then games, then kits.
        ChestManager.setupItems();

        GameManager.load();

        KitManager.loadKits();

        new Updater(this, 11);
    }

    @Override
    public void onDisable()
    {
        // Calls stop on every game in GameManager.games before the plugin unloads.
        for (Game g : GameManager.games)
        {
            g.stop();
        }
    }

    /**
     * Sends the prefix plus the message to the console, and passes any exception from sending to
     * error.
     */
    public void broadcast(String message)
    {
        try
        {
            Bukkit.getConsoleSender().sendMessage(prefix + message);
        }
        catch (Exception e)
        {
            error(e);
        }
    }

    public void error(Exception e)
    {
        String error = Messages.msg("error");
        // String.valueOf turns a null exception message into the text "null", so replace never
        // gets null.
        error = error.replace("%error%", String.valueOf(e.getMessage()));
        broadcast(error);
        e.printStackTrace();
    }

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String cmdLabel, String[] args)
    {
        // Non-player senders such as the console get false, which Bukkit answers with the
        // command's usage text.
        if (!(s instanceof Player))
        {
            return false;
        }
        Player p = (Player) s;
        boolean success = CommandHandler.MainCommand(p, cmd, args);
        // Save then reload, so any change the handler made to the in-memory config is written to
        // disk and read back.
        saveConfig();
        reloadConfig();
        return success;
    }

    public void registerEvents(PluginManager pm)
    {
        // Inventories
        pm.registerEvents(new Achievements(this), this);
        pm.registerEvents(new KitSelector(this), this);
        pm.registerEvents(new ChestManager(this), this);

        // Other
        pm.registerEvents(new Lobby(), this);
        pm.registerEvents(new Events(), this);
        pm.registerEvents(new SignManager(this), this);
        pm.registerEvents(new Spectator(), this);

        // Kits
        pm.registerEvents(new Anchor(), this);
        pm.registerEvents(new DrainSoul(), this);
        pm.registerEvents(new Hunter(), this);
        pm.registerEvents(new Bomber(), this);
        pm.registerEvents(new Crafter(), this);
        pm.registerEvents(new Glutton(), this);
        pm.registerEvents(new Kangaroo(), this);
        pm.registerEvents(new Tank(), this);
        pm.registerEvents(new Leveler(), this);
        pm.registerEvents(new Mobmaster(), this);
        pm.registerEvents(new Vanisher(), this);
        pm.registerEvents(new Soupmaster(), this);
        pm.registerEvents(new Berserker(), this);
        pm.registerEvents(new Vampire(), this);
        pm.registerEvents(new Scorpio(), this);
        pm.registerEvents(new Squid(), this);
    }

    /**
     * Only keys not already present are filled, so values edited by admins are kept; the config is
     * then saved once.
     */
    private void loadConfig()
    {
        check("prefix", "EW");

        check("bungeecord.use", false);
        check("bungeecord.fallback", "hub");
        check("bungeecord.motd", "[%color%%state%&r] &f%players%/%maxplayers%");
        check("bungeecord.stop", true);

        check("sign.line1", " - EG - ");
        check("sign.line2", "[%state%&r]");
        check("sign.line4", "%players%/%maxplayers%");

        saveConfig();
    }

    /**
     * Returns true when the default was written and false when the path already existed; callers
     * here ignore the result.
     */
    private boolean check(String path, Object value)
    {
        if (!getConfig().contains(path))
        {
            getConfig().set(path, value);
            return true;
        }
        return false;
    }
}
