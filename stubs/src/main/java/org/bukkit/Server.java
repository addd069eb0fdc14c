// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    World getWorld(String name);

    List<World> getWorlds();

    int broadcastMessage(String message);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

}
