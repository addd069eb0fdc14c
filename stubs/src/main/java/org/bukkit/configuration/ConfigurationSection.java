// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    String getString(String path, String def);

    List<String> getStringList(String path);

    boolean getBoolean(String path, boolean def);

    /**
     * Sets the value at the dotted path; null removes it.
     */
    void set(String path, Object value);

    ConfigurationSection getConfigurationSection(String path);

}
