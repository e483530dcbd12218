// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Logger logger;
    private Path configFile;
    private FileConfiguration config;

    /** Called by the Console before onEnable. */
    public final void init(String name) {
        logger = Logger.getLogger(name);
        configFile = Path.of("plugins", name, "config.yml");
    }

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public Logger getLogger() { return logger; }

    public FileConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void reloadConfig() {
        try (InputStream in = Files.newInputStream(configFile)) {
            config = new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
