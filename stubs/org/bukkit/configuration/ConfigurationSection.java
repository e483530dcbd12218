// Bukkit stand-in.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) { this.values = values; }

    /**
     * Ignores deep, so nested paths never appear, unlike Bukkit.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    public int getInt(String path, int def) { return values.get(path) instanceof Number n ? n.intValue() : def; }

    public boolean getBoolean(String path, boolean def) { return values.get(path) instanceof Boolean b ? b : def; }

    public ConfigurationSection getConfigurationSection(String path) {
        return values.get(path) instanceof Map m ? new ConfigurationSection(m) : null;
    }
}
