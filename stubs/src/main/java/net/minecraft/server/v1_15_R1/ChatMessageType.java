// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package net.minecraft.server.v1_15_R1;

/**
 * GAME_INFO is the action-bar line, the only chat type that the plug-in sends.
 */
public enum ChatMessageType {

    GAME_INFO

}
