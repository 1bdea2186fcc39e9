// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml declares.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile extends HashMap<String, Object> {
    /**
     * No key is checked here, whereas Bukkit rejects a plugin.yml that lacks name, version or
     * main.
     */
    public PluginDescriptionFile(InputStream stream) {
        putAll(new Yaml().<Map<String, Object>>load(stream));
    }

    public String getName() {
        return (String) get("name");
    }

    public String getVersion() {
        return String.valueOf(get("version"));
    }

    public String getMain() {
        return (String) get("main");
    }

    public Map<?, ?> getCommands() {
        return (Map<?, ?>) getOrDefault("commands", Map.of());
    }
}
