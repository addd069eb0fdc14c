// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.scheduler;

public interface BukkitTask {
}
