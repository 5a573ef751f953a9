// Stand-in for the Bukkit API, written for EnderWar: only the members it and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file read as nested sections; a path names a value through its sections, split by dots. */
public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    public void load(File file) throws IOException {
        root = new LinkedHashMap<>();
        // A missing file leaves the configuration empty, unlike Bukkit, where loading it throws
        // FileNotFoundException.
        if (!file.exists()) return;
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object o = new Yaml().load(r);
            if (o instanceof Map) root = sections((Map<?, ?>) o);
        }
    }

    /** YAML reads a key such as 1 as a number; paths are strings, so every key becomes one. */
    private static Map<String, Object> sections(Map<?, ?> m) {
        Map<String, Object> s = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) {
            s.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? sections((Map<?, ?>) e.getValue()) : e.getValue());
        }
        return s;
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(o).dump(root, w);
        }
    }

    public Object get(String path) {
        Object o = root;
        for (String key : path.split("\\.")) {
            if (!(o instanceof Map)) return null;
            o = ((Map<?, ?>) o).get(key);
        }
        return o;
    }

    /** A null value removes the path and everything under it. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> m = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = m.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                m.put(keys[i], next);
            }
            m = (Map<String, Object>) next;
        }
        if (value == null) m.remove(keys[keys.length - 1]);
        else m.put(keys[keys.length - 1], value);
    }

    public boolean contains(String path) { return get(path) != null; }

    public boolean getBoolean(String path) { Object o = get(path); return o instanceof Boolean && (Boolean) o; }

    /**
     * Gives null for a section, where Bukkit returns the section's toString.
     */
    public String getString(String path) { Object o = get(path); return o == null || o instanceof Map ? null : o.toString(); }

    public int getInt(String path) { Object o = get(path); return o instanceof Number ? ((Number) o).intValue() : 0; }

    public double getDouble(String path) { Object o = get(path); return o instanceof Number ? ((Number) o).doubleValue() : 0; }

    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof Map ? deep -> new LinkedHashSet<>(((Map<String, ?>) o).keySet()) : null;
    }
}
