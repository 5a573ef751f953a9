// Stand-in for the client of the update-check service, which cannot be reached here: it contacts
// nothing. Written for EnderWar from what it calls.
package me.QuaroLio.EnderWar;

import org.bukkit.plugin.Plugin;

public class Updater {

    public Updater(Plugin plugin, int resource) {
        System.out.println("[" + plugin.getName() + "] Updater: no update service is reachable; resource " + resource + " is not checked");
    }
}
