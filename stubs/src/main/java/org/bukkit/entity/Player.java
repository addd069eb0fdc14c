// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {

    boolean hasPermission(String name);

    PlayerInventory getInventory();

    boolean teleport(Location location);

}
