// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent {

    private final Player player;

    private final Location to;

    private boolean cancelled;

    /**
     * Takes no from location, unlike Bukkit's event, which takes both from and to.
     */
    public PlayerTeleportEvent(Player player, Location to) {
        this.player = player;
        this.to = to;
    }

    public Player getPlayer() {
        return player;
    }

    public Location getTo() {
        return to;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

}
