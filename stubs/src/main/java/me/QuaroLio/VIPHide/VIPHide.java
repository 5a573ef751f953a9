// Stand-in for the VIPHide plug-in, which no registry serves: a disguised player shows another display
// name until undisguised. Written for EnderWar from what it calls.
package me.QuaroLio.VIPHide;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class VIPHide extends JavaPlugin {
    private final Map<Player, String> names = new HashMap<>();
    private final Random random = new Random();

    public void disguise(Player p) {
        if (isDisguised(p)) return;
        names.put(p, p.getDisplayName());
        p.setDisplayName("Player" + (1000 + random.nextInt(9000)));
    }

    public void undisguise(Player p) {
        if (isDisguised(p)) p.setDisplayName(names.remove(p));
    }

    public boolean isDisguised(Player p) {
        return names.containsKey(p);
    }
}
