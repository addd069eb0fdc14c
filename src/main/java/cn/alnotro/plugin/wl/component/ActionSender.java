/*
 * Sends a text message to one player as a GAME_INFO chat packet, built and delivered entirely
 * through reflection on server classes that WorldLimiter.getNMSClass looks up. The packet is built
 * first, then pushed through the player's own connection object.
 */
package cn.alnotro.plugin.wl.component;

import cn.alnotro.plugin.wl.WorldLimiter;

import org.bukkit.entity.Player;

/**
 * @description Action sender.
 */
public class ActionSender {

	/**
	 * Send action message.
	 * 
	 * @param player the sendee
	 * @param text the message
	 */
	public static void send(Player player, String text) {
		// A lookup that fails on this server build (class, constructor, field or method) is caught
		// below and only printed, so the player just gets no message.
		try {
			Object chatBaseComponent = WorldLimiter.getNMSClass("ChatComponentText").getConstructor(String.class)
					.newInstance(text);
			Object chatMessageType = WorldLimiter.getNMSClass("ChatMessageType").getField("GAME_INFO").get(null);
			Object packetPlayOutChat = WorldLimiter.getNMSClass("PacketPlayOutChat")
					.getConstructor(WorldLimiter.getNMSClass("IChatBaseComponent"), WorldLimiter.getNMSClass("ChatMessageType"))
					.newInstance(chatBaseComponent, chatMessageType);
			// getHandle on the Bukkit player gives the server-side player, whose public
			// playerConnection field owns sendPacket.
			Object entityPlayer = player.getClass().getMethod("getHandle").invoke(player);
			Object playerConnection = entityPlayer.getClass().getField("playerConnection").get(entityPlayer);
			playerConnection.getClass().getMethod("sendPacket", WorldLimiter.getNMSClass("Packet"))
					.invoke(playerConnection, packetPlayOutChat);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
