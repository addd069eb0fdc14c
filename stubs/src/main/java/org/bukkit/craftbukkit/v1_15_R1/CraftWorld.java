// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_15_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftWorld implements World {

    private final String name;

    final List<Player> players = new ArrayList<>();

    CraftWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Location getSpawnLocation() {
        return new Location(this);
    }

    @Override
    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }

}
