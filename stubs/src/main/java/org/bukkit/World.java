// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public interface World {

    String getName();

    Location getSpawnLocation();

    /**
     * A new list, so the caller may teleport players while it walks it.
     */
    List<Player> getPlayers();

}
