// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Path configFile = Path.of("plugins", getClass().getSimpleName(), "config.yml");
    private FileConfiguration config;

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    /**
     * Null until reloadConfig runs, unlike Bukkit, which loads the file on the first call.
     */
    public FileConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) { throw new RuntimeException(e); }
    }

    public void reloadConfig() {
        try {
            // Unlike Bukkit, no defaults from the jar's config.yml are attached.
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) { throw new RuntimeException(e); }
    }
}
