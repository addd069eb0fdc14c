// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_15_R1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_15_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player keeps its name, op flag, permissions, inventory and world.
 */
public class CraftPlayer extends CraftSender implements Player {

    private final CraftServer server;

    private CraftWorld world;

    final Set<String> permissions = new HashSet<>();

    final List<ItemStack> items = new ArrayList<>();

    private final EntityPlayer handle = new EntityPlayer(text -> receive("[action bar] " + text));

    CraftPlayer(CraftServer server, String name, CraftWorld world) {
        super(name, false);
        this.server = server;
        this.world = world;
        world.players.add(this);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public boolean hasPermission(String name) {
        // Operators hold no extra permission here; Bukkit grants them any unregistered one, whose
        // default is op.
        return permissions.contains(name);
    }

    @Override
    public PlayerInventory getInventory() {
        return () -> items.toArray(new ItemStack[0]);
    }

    /**
     * Moves the player only when no event handler cancels the teleport.
     */
    @Override
    public boolean teleport(Location location) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, location);
        server.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        world.players.remove(this);
        world = (CraftWorld) location.getWorld();
        world.players.add(this);
        return true;
    }

}
