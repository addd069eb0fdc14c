// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package net.minecraft.server.v1_15_R1;

public interface Packet {
}
