// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit;

/**
 * A handful of item types stand in for the game's item list.
 */
public enum Material {

    AIR, STONE, DIRT, DIAMOND, DIAMOND_SWORD, ELYTRA, ENDER_PEARL, TNT;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }

}
