// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package net.minecraft.server.v1_15_R1;

import java.util.function.Consumer;

/**
 * The server's side of a player, which holds its connection.
 */
public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(Consumer<String> actionBar) {
        playerConnection = new PlayerConnection(actionBar);
    }

}
