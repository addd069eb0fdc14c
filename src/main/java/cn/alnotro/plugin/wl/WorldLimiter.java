package cn.alnotro.plugin.wl;

import cn.alnotro.plugin.wl.command.LimiterCommand;
import cn.alnotro.plugin.wl.core.LimitCore;
import cn.alnotro.plugin.wl.listener.PlayerListener;
import cn.alnotro.plugin.wl.runnable.LimiterRunnable;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * @description The main class of the plugin.
 */
public class WorldLimiter extends JavaPlugin {

    private static WorldLimiter instance;

    public static WorldLimiter getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set first, so getInstance() already works in the steps below.
        instance = this;
        // Writes the bundled config.yml only when the data folder has none yet; an existing file
        // is kept as edited.
        saveDefaultConfig();
        loadConfig();
        // Null, and so a NullPointerException, when plugin.yml declares no wl command.
        getCommand("wl").setExecutor(new LimiterCommand());
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
        // Once a second (20 ticks), since each run takes one second off every temporary opening.
        new LimiterRunnable().runTaskTimer(this, 20L, 20L);
    }

    /**
     * Rebuild the in-memory state from the config that was just read.
     */
    public void loadConfig() {
        new LimitCore().load();
    }

    /**
     * The prefix of every message; callers turn "&" into "§".
     */
    public String getPrefix() {
        // The default gives "&6WorldLimiter&3 : ".
        return getConfig().getString("prompt-prefix", "&6WorldLimiter") + "&3 : ";
    }

    /**
     * Send a message to everyone online.
     */
    public void sendBroadcast(String message) {
        Bukkit.broadcastMessage(message);
    }

    /**
     * Get a class of the server by name, e.g. "ChatComponentText" in net.minecraft.server.v1_15_R1.
     */
    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        // The fourth dotted part of the server class's package, e.g. v1_15_R1 from
        // org.bukkit.craftbukkit.v1_15_R1.
        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        return Class.forName("net.minecraft.server." + version + "." + name);
    }

}
