// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    /** The keys directly under this section (deep is not needed by EnderWar and not supported). */
    Set<String> getKeys(boolean deep);
}
