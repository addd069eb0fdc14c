// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory {

    ItemStack[] getContents();

}
