// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package net.minecraft.server.v1_15_R1;

import java.util.function.Consumer;

public class PlayerConnection {

    private final Consumer<String> actionBar;

    PlayerConnection(Consumer<String> actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * Shows a GAME_INFO chat packet's text in the player's action bar.
     */
    public void sendPacket(Packet packet) {
        // Non-chat packets throw here; the server sends any packet.
        PacketPlayOutChat chat = (PacketPlayOutChat) packet;
        if (chat.type == ChatMessageType.GAME_INFO) {
            actionBar.accept(chat.component.getText());
        }
    }

}
