// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Keeps what the loader passes to init and gives the plug-in its server, logger, the commands its
 * plugin.yml lists and a config.yml in its data folder.
 */
public abstract class JavaPlugin implements Plugin {

    private Server server;

    private File dataFolder;

    private URLClassLoader classLoader;

    private Logger logger;

    private final Map<String, PluginCommand> commands = new HashMap<>();

    private FileConfiguration config;

    /**
     * Called by the loader with the plug-in's plugin.yml, before it is enabled.
     */
    @SuppressWarnings("unchecked")
    final void init(Server server, Map<String, Object> description, File dataFolder, URLClassLoader classLoader) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        this.logger = Logger.getLogger((String) description.get("name"));
        Map<String, Object> commandsInDescription = (Map<String, Object>) description.get("commands");
        if (commandsInDescription != null) {
            commandsInDescription.keySet().forEach(name -> commands.put(name, new PluginCommand()));
        }
    }

    public void onEnable() {
    }

    public final Server getServer() {
        return server;
    }

    public final Logger getLogger() {
        return logger;
    }

    /**
     * A command that the plug-in's plugin.yml lists, or null.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Unlike Bukkit, which also takes the jar's config.yml as defaults, this stub reads only
        // the data folder's file.
        config = new FileConfiguration();
        try {
            config.load(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.warning("Cannot load config.yml: " + e);
        }
    }

    public void saveConfig() {
        try {
            config.save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.severe("Cannot save config.yml: " + e);
        }
    }

    /**
     * Copies the jar's config.yml into the data folder when it is not there yet.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            try (InputStream in = classLoader.findResource("config.yml").openStream()) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                logger.severe("Cannot save config.yml: " + e);
            }
        }
    }

}
