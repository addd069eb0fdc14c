/*
 * Holds the world-limit rules in static state and decides whether a player may be in a limited
 * world. load fills the spawn world name and one LimitWorld per limit-world config key, and the
 * static lookups and checks read those shared fields, so load must run before any check. A world
 * counts as open while getRemainingSecond returns non-zero, either from a tempOpenSecond countdown
 * or from today's configured intervals. checkCantEnter combines op status, bypass permission,
 * carried items and that open state, and tells the player why when it refuses.
 */
package cn.alnotro.plugin.wl.core;

import cn.alnotro.plugin.wl.WorldLimiter;
import cn.alnotro.plugin.wl.model.LimitWorld;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * @description Core of limit rules.
 */
public class LimitCore {

    /**
     * The one world that is never limited; set in load, falling back to the first loaded world
     * when the configured name does not exist.
     */
    public static String spawnWorld;

    /**
     * Shared with the listener and runnable; rebuilt on each load.
     */
    public static List<LimitWorld> limitWorlds = new ArrayList<>();

    /**
     * Per-world-name countdown in seconds that takes precedence over the configured intervals; a
     * ConcurrentHashMap lets LimiterRunnable remove and replace entries while iterating without a
     * ConcurrentModificationException.
     */
    public static Map<String, Integer> tempOpenSecond = new ConcurrentHashMap<>();

    /**
     * Load config.
     */
    public void load() {
        spawnWorld = WorldLimiter.getInstance().getConfig().getString("setting.spawn-world", "world");
        // The fallback takes index 0, so at least one world must be loaded when load runs.
        if (Bukkit.getWorld(spawnWorld) == null) {
            spawnWorld = Bukkit.getWorlds().get(0).getName();
            WorldLimiter.getInstance().getLogger().info("[WorldLimiter]Spawn world not found, automatically set to the first world.");
        }
        // Cleared first so a reload replaces the entries instead of adding duplicates.
        limitWorlds.clear();
        ConfigurationSection configurationSection = WorldLimiter.getInstance().getConfig().getConfigurationSection("limit-world");
        if (configurationSection != null) {
            for (String worldName : configurationSection.getKeys(false)) {
                if (worldName.equals(spawnWorld)) {
                    // Don't limit spawn world.
                    continue;
                }
                LimitWorld limitWorld = new LimitWorld();
                limitWorld.setWorldName(worldName);
                // Defaults: the alias falls back to the world name, the entry way to an empty
                // string, the bypass permission to worldlimiter.bypass.<name> and ignore-carrier
                // to false; both lists are copied into new ArrayLists.
                limitWorld.setWorldAlias(WorldLimiter.getInstance().getConfig().getString("limit-world." + worldName + ".world-alias", worldName));
                limitWorld.setWayOfEntry(WorldLimiter.getInstance().getConfig().getString("limit-world." + worldName + ".way-of-entry", ""));
                limitWorld.setAllowEnterInterval(new ArrayList<>(WorldLimiter.getInstance().getConfig().getStringList("limit-world." + worldName + ".allow-enter-interval")));
                limitWorld.setBypassPermission(WorldLimiter.getInstance().getConfig().getString("limit-world." + worldName + ".bypass-permission", "worldlimiter.bypass." + worldName));
                limitWorld.setIgnoreCarrier(WorldLimiter.getInstance().getConfig().getBoolean("limit-world." + worldName + ".ignore-carrier", false));
                limitWorld.setProhibitedItems(new ArrayList<>(WorldLimiter.getInstance().getConfig().getStringList("limit-world." + worldName + ".prohibited-items")));
                limitWorlds.add(limitWorld);
            }
        }
    }

    /**
     * Get limit world by name.
     *
     * @param worldName world stored in configuration
     * @return limit world
     */
    public static LimitWorld getLimitWorldByName(String worldName) {
        // Exact, case-sensitive linear match; null means the world is not limited, which includes
        // the spawn world because load never adds it.
        return limitWorlds.stream().filter(limitWorld -> limitWorld.getWorldName().equals(worldName)).findFirst().orElse(null);
    }

    /**
     * Check if player can't enter.
     *
     * @param player target player
     * @param limitWorld limit world
     * @return can't enter
     */
    public static boolean checkCantEnter(Player player, LimitWorld limitWorld) {
        if (player.isOp()) {
            return false;
        }
        // Order matters: a bypass holder skips the item check only when ignoreCarrier is set;
        // otherwise bypass only skips the time check further down, after items have been checked.
        if (player.hasPermission(limitWorld.getBypassPermission()) && limitWorld.isIgnoreCarrier()) {
            return false;
        }
        Set<String> prohibitedItems = checkInventory(player, limitWorld);
        if (!prohibitedItems.isEmpty()) {
            // Every & in the prefix, configured text and joined item names becomes the § colour
            // marker.
            player.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.cant-carry", "&eIt is forbidden to bring the following items into the world: &r")
                    + StringUtils.join(prohibitedItems, ", ")).replace("&", "§"));
            return true;
        }
        if (player.hasPermission(limitWorld.getBypassPermission())) {
            return false;
        }
        int remainingSecond = getRemainingSecond(limitWorld);
        // 0 means closed; the message differs between no intervals configured and intervals
        // configured but none containing the current time.
        if (remainingSecond == 0) {
            if (limitWorld.getAllowEnterInterval().isEmpty()) {
                player.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.no-interval", "&eTarget world has not set open time.")).replace("&", "§"));
            } else {
                player.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.not-opening", "&eTarget world is only open at &b{interval}").replace("{interval}", StringUtils.join(limitWorld.getAllowEnterInterval(), ", "))).replace("&", "§"));
            }
            return true;
        }
        return false;
    }

    /**
     * Check player's inventory. If prohibited items carried in, return name of items.
     *
     * @param player target player
     * @param limitWorld limit world
     * @return prohibited items' name
     */
    public static Set<String> checkInventory(Player player, LimitWorld limitWorld) {
        // Collects the material names (the ItemStack type's string form) that also appear in
        // prohibitedItems; a set, so a material held in several stacks is listed once.
        Set<String> prohibitedItems = new HashSet<>();
        List<String> limitedItems = limitWorld.getProhibitedItems();
        for (ItemStack itemStack : player.getInventory().getContents()) {
            if (itemStack != null) {
                String itemName = itemStack.getType().toString();
                if (limitedItems.contains(itemName)) {
                    prohibitedItems.add(itemName);
                }
            }
        }
        return prohibitedItems;
    }

    /**
     * Get remaining second of a world.
     *
     * @param limitWorld the world
     * @return remaining second
     */
    public static int getRemainingSecond(LimitWorld limitWorld) {
        // A running temporary countdown wins over the intervals, even when no interval is current.
        Integer secondLeft = tempOpenSecond.get(limitWorld.getWorldName());
        if (secondLeft != null) {
            return secondLeft;
        }
        // Each entry is read as HH:mm-HH:mm: the first five characters are the start and
        // everything after the sixth the end, both anchored to today's date in the default time
        // zone. The first interval containing the current time wins, and 0 means closed.
        for (String interval : limitWorld.getAllowEnterInterval()) {
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // An entry shorter than five characters makes substring throw an exception that the
            // ParseException handler does not catch.
            String beginTimeStr = currentDate + " " + interval.substring(0, 5) + ":00";
            String endTimeStr = currentDate + " " + interval.substring(6) + ":00";
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long beginTime = format.parse(beginTimeStr).getTime();
                long endTime = format.parse(endTimeStr).getTime();
                if (beginTime == endTime) {
                    // Empty interval, skip it.
                    continue;
                }
                long current = System.currentTimeMillis();
                // Example 22:00-02:00: at 23:30 the current time is past today's 02:00, so the end
                // moves to tomorrow and 9000 seconds remain; at 01:00 it is before today's 02:00,
                // so the start moves to yesterday 22:00 and 3600 seconds remain.
                if (beginTime > endTime) {
                    // Interval spans midnight.
                    if (current < endTime) {
                        beginTime -= (60 * 60 * 24 * 1000L);
                    } else {
                        endTime += (60 * 60 * 24 * 1000L);
                    }
                }
                if (current >= beginTime && current < endTime) {
                    // Integer division truncates, so with less than one second left this returns 0
                    // and the world already counts as closed.
                    return (int) ((endTime - current) / 1000L);
                }
            } catch (ParseException e) {
                // A bad entry is logged and skipped, and the loop goes on to the next interval.
                e.printStackTrace();
                WorldLimiter.getInstance().getLogger().info("[WorldLimiter]Date format error.");
            }
        }
        return 0;
    }

}
