// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The base of a plugin's main class. Its config is config.yml in the data folder, with the
 * config.yml inside the plugin's jar as defaults.
 */
public class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;

    /** The host's part: called once, right after the server creates the plugin. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Runs a command that plugin.yml declares; false makes the server show its usage. */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Writes the config to config.yml in the data folder. */
    public void saveConfig() {
        getConfig().save(new File(dataFolder, "config.yml"));
    }

    /** Reads config.yml from the data folder again. */
    public void reloadConfig() {
        Map<String, Object> defaults;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            defaults = in == null ? Map.of() : FileConfiguration.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = new FileConfiguration(defaults);
        config.load(new File(dataFolder, "config.yml"));
    }

    @Override
    public String toString() {
        return description.getName() + " v" + description.getVersion();
    }
}
