// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutChat implements Packet {

    final IChatBaseComponent component;

    final ChatMessageType type;

    public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
        this.component = component;
        this.type = type;
    }

}
