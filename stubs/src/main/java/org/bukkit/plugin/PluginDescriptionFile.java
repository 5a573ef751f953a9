// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml. */
public class PluginDescriptionFile {
    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream in) { map = new Yaml().load(in); }

    public PluginDescriptionFile(String name, String version, String main) {
        map = new java.util.HashMap<>();
        map.put("name", name);
        map.put("version", version);
        map.put("main", main);
    }

    public String getName() { return (String) map.get("name"); }
    public String getVersion() { return String.valueOf(map.get("version")); }
    public String getMain() { return (String) map.get("main"); }
    public String getWebsite() { return (String) map.get("website"); }

    @SuppressWarnings("unchecked")
    public List<String> getAuthors() {
        Object a = map.containsKey("authors") ? map.get("authors") : map.get("author");
        return a == null ? Collections.<String>emptyList() : a instanceof List ? (List<String>) a : Collections.singletonList((String) a);
    }

    /** Command name to its settings (usage, description...). */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object c = map.get("commands");
        return c == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) c;
    }

    /** Permission node to its settings; "default" is true, false, op or not op. */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getPermissions() {
        Object p = map.get("permissions");
        return p == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) p;
    }
}
