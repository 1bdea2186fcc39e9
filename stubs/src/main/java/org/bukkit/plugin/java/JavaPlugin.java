// Stand-in for Bukkit's JavaPlugin: its data folder, config.yml, plugin.yml and declared commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private File configFile;
    private String defaults;
    private PluginDescriptionFile description;
    private FileConfiguration config;

    public void init(File dataFolder, PluginDescriptionFile description) throws IOException {
        configFile = new File(dataFolder, "config.yml");
        // A missing /config.yml resource makes this throw a NullPointerException, whereas Bukkit
        // then runs without defaults.
        defaults = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
        this.description = description;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Command getCommand(String name) {
        return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, n -> new Command()) : null;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration();
        // Defaults are stored as plain values, so saveConfig writes them too; Bukkit holds them as
        // defaults and saves them only when copyDefaults is on.
        config.putAll(new Yaml().<Map<String, Object>>load(defaults));
        try {
            config.putAll(new Yaml().<Map<String, Object>>load(Files.readString(configFile.toPath())));
        } catch (IOException e) {
            // No config.yml yet: the defaults stand.
        }
    }

    public void saveConfig() {
        write(new Yaml().dumpAsMap(getConfig()));
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            write(defaults);
        }
    }

    private void write(String text) {
        try {
            configFile.getParentFile().mkdirs();
            Files.writeString(configFile.toPath(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
