/*
 * Handles the /wl admin command, which manages the worlds whose entry is restricted. It reads the
 * first argument as a subcommand and updates two copies of the same data: the plugin's YAML
 * configuration, which is saved to disk at once, and the live state held in LimitCore
 * (limitWorlds, spawnWorld, tempOpenSecond). Each branch that changes something writes the config
 * first, saves it, and then changes the matching LimitWorld object, so the change works without a
 * reload and survives a restart. Replies are taken from configurable "message.*" keys, each with
 * an English default, and have & colour codes turned into §. After most edits showWorldInfo echoes
 * the world's current settings, and sendHelp lists every subcommand as clickable chat text.
 */
package cn.alnotro.plugin.wl.command;

import cn.alnotro.plugin.wl.WorldLimiter;
import cn.alnotro.plugin.wl.core.LimitCore;
import cn.alnotro.plugin.wl.model.LimitWorld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Bukkit command executor for the world-limiter command. It keeps no state of its own, and all
 * data it reads or writes lives in the plugin config or in LimitCore's static fields.
 */
public class LimiterCommand implements CommandExecutor {

    /**
     * The dispatcher always returns true, even on bad input, so Bukkit never prints the command's
     * usage line and each branch gives its own reply. A matching subcommand with too few arguments
     * fails its length check and falls through to the final else, which shows help.
     */
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        // Help is the only action open to everyone, because it is checked before the operator
        // check. A bare "/wl" with no arguments also lands here, which keeps the strings[0] reads
        // below from going out of bounds.
        if (strings.length == 0 || "help".equalsIgnoreCase(strings[0])) {
            sendHelp(commandSender);
            return true;
        }
        // Every subcommand past this point needs operator status, and no permission node is
        // consulted. Non-operators get the only-op message and nothing is changed.
        if (!commandSender.isOp()) {
            // Every reply follows one pattern: plugin prefix + configured text, with its default
            // as fallback, and then & is replaced with § across the whole string. The replace also
            // affects the prefix and any world or item names appended after it.
            commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.only-op", "&cOnly OP can do this.")).replace("&", "§"));
            return true;
        }

        // reloadConfig re-reads the file from disk first, so the loadConfig call that follows
        // works on the fresh values and not on the cached copy.
        if ("reload".equalsIgnoreCase(strings[0])) {
            WorldLimiter.getInstance().reloadConfig();
            WorldLimiter.getInstance().loadConfig();
            commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.reload-success", "&eConfiguration reload successfully.")).replace("&", "§"));
        } else if ("spawn".equalsIgnoreCase(strings[0]) && strings.length > 1) {
            // The world must be currently loaded on the server, because Bukkit.getWorld returns
            // null for unknown or unloaded names and that leads to the invalid-world reply.
            World world = Bukkit.getWorld(strings[1]);
            if (world != null) {
                LimitWorld limitWorld = LimitCore.getLimitWorldByName(world.getName());
                // A world that is itself in the limited set is refused as the spawn world, so a
                // player cannot be sent to a world that is also restricted.
                if (limitWorld != null) {
                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.already-set", "&eThe target world is already in the set.")).replace("&", "§"));
                } else {
                    // The stored name is world.getName() and not the raw argument, so the config
                    // and LimitCore.spawnWorld always hold the server's own spelling of the name.
                    WorldLimiter.getInstance().getConfig().set("setting.spawn-world", world.getName());
                    WorldLimiter.getInstance().saveConfig();
                    // Setting the static field right after the save makes the new spawn world take
                    // effect at once, with no reload needed.
                    LimitCore.spawnWorld = world.getName();
                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.set-success", "&eThe configuration was successfully modified.")).replace("&", "§"));
                }
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.invalid-world", "&eInvalid world name.")).replace("&", "§"));
            }
        } else if ("open".equalsIgnoreCase(strings[0]) && strings.length > 2) {
            // The world is looked up only in the limited set. A world that exists on the server
            // but is not limited gets the not-limit reply.
            LimitWorld limitWorld = LimitCore.getLimitWorldByName(strings[1]);
            if (limitWorld != null) {
                int second;
                try {
                    // A non-numeric argument is mapped to 0 and not passed on, so it ends up in
                    // the same invalid-parameter reply as zero or a negative value. For example,
                    // "abc" gives 0, "-5" gives -5, both are rejected, and "30" is accepted.
                    second = Integer.parseInt(strings[2]);
                } catch (NumberFormatException e) {
                    second = 0;
                }
                if (second > 0) {
                    // The number of seconds is keyed by the stored world name. A second open for
                    // the same world puts a new value under the same key.
                    LimitCore.tempOpenSecond.put(limitWorld.getWorldName(), second);
                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.open-success", "&eTemporarily open the world for success.")).replace("&", "§"));
                } else {
                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.invalid-parm", "&eInvalid parameter.")).replace("&", "§"));
                }
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.not-limit", "&eThe target world is not in the settings.")).replace("&", "§"));
            }
        } else if ("list".equalsIgnoreCase(strings[0])) {
            // Lists the stored names of all limited worlds, joined with ", ". An empty set prints
            // the label followed by nothing.
            List<String> worldNames = LimitCore.limitWorlds.stream().map(LimitWorld::getWorldName).collect(Collectors.toList());
            commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.limit-worlds", "&eThe world that is currently restricted has: &r") + StringUtils.join(worldNames, ", ")).replace("&", "§"));
        } else if ("add".equalsIgnoreCase(strings[0]) && strings.length > 1) {
            // Adding needs both conditions: the world is loaded on the server, and it is not
            // already in the limited set. Otherwise the reply is invalid-world or already-set.
            if (Bukkit.getWorld(strings[1]) != null) {
                if (LimitCore.getLimitWorldByName(strings[1]) == null) {
                    // save yml
                    WorldLimiter.getInstance().getConfig().set("limit-world." + strings[1] + ".bypass-permission", "worldlimiter.bypass." + strings[1]);
                    // Only bypass-permission and ignore-carrier are written to YAML here. Alias,
                    // way and the lists are set on the in-memory object below and reach the file
                    // later through the alias, way, interval and items subcommands.
                    WorldLimiter.getInstance().getConfig().set("limit-world." + strings[1] + ".ignore-carrier", false);
                    WorldLimiter.getInstance().saveConfig();
                    // add set
                    LimitWorld limitWorld = new LimitWorld();
                    // The new entry's defaults are alias equal to the world name, an empty entry
                    // description, and a bypass node of "worldlimiter.bypass.<name>". With the
                    // world "nether", for example, the node is worldlimiter.bypass.nether.
                    limitWorld.setWorldName(strings[1]);
                    limitWorld.setWorldAlias(strings[1]);
                    limitWorld.setWayOfEntry("");
                    // Mutable ArrayLists are needed here because the interval and items add
                    // branches call add and remove directly on the list returned by the getter.
                    limitWorld.setAllowEnterInterval(new ArrayList<>());
                    limitWorld.setBypassPermission("worldlimiter.bypass." + strings[1]);
                    limitWorld.setProhibitedItems(new ArrayList<>());
                    LimitCore.limitWorlds.add(limitWorld);

                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.add-success", "&eAdd world limiter success.")).replace("&", "§"));
                    // Shows the new entry's full settings right away so the operator can check the
                    // defaults it received.
                    showWorldInfo(commandSender, limitWorld);
                } else {
                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.already-set", "&eThe target world is already in the set.")).replace("&", "§"));
                }
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.invalid-world", "&eInvalid world name.")).replace("&", "§"));
            }
        } else if ("del".equalsIgnoreCase(strings[0]) && strings.length > 1) {
            LimitWorld limitWorld = LimitCore.getLimitWorldByName(strings[1]);
            if (limitWorld != null) {
                // save yml
                WorldLimiter.getInstance().getConfig().set("limit-world." + limitWorld.getWorldName(), null);
                WorldLimiter.getInstance().saveConfig();
                // del set
                LimitCore.limitWorlds.remove(limitWorld);

                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.del-success", "&eDel world checker success.")).replace("&", "§"));
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.not-limit", "&eThe target world is not in the settings.")).replace("&", "§"));
            }
        } else if ("alias".equalsIgnoreCase(strings[0]) && strings.length > 2) {
            LimitWorld limitWorld = LimitCore.getLimitWorldByName(strings[1]);
            if (limitWorld != null) {
                // save yml
                WorldLimiter.getInstance().getConfig().set("limit-world." + limitWorld.getWorldName() + ".world-alias", strings[2]);
                WorldLimiter.getInstance().saveConfig();
                // set set
                limitWorld.setWorldAlias(strings[2]);

                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.set-success", "&eThe configuration was successfully modified.")).replace("&", "§"));
                showWorldInfo(commandSender, limitWorld);
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.not-limit", "&eThe target world is not in the settings.")).replace("&", "§"));
            }
        } else if ("way".equalsIgnoreCase(strings[0]) && strings.length > 2) {
            LimitWorld limitWorld = LimitCore.getLimitWorldByName(strings[1]);
            if (limitWorld != null) {
                // save yml
                String way = StringUtils.join(Arrays.copyOfRange(strings, 2, strings.length), " ");
                WorldLimiter.getInstance().getConfig().set("limit-world." + limitWorld.getWorldName() + ".way-of-entry", way);
                WorldLimiter.getInstance().saveConfig();
                // set set
                limitWorld.setWayOfEntry(way);

                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.set-success", "&eThe configuration was successfully modified.")).replace("&", "§"));
                showWorldInfo(commandSender, limitWorld);
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.not-limit", "&eThe target world is not in the settings.")).replace("&", "§"));
            }
        } else if ("perm".equalsIgnoreCase(strings[0]) && strings.length > 2) {
            LimitWorld limitWorld = LimitCore.getLimitWorldByName(strings[1]);
            if (limitWorld != null) {
                // save yml
                WorldLimiter.getInstance().getConfig().set("limit-world." + limitWorld.getWorldName() + ".bypass-permission", strings[2]);
                WorldLimiter.getInstance().saveConfig();
                // set set
                limitWorld.setBypassPermission(strings[2]);

                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.set-success", "&eThe configuration was successfully modified.")).replace("&", "§"));
                showWorldInfo(commandSender, limitWorld);
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.not-limit", "&eThe target world is not in the settings.")).replace("&", "§"));
            }
        } else if ("carry".equalsIgnoreCase(strings[0]) && strings.length > 2) {
            LimitWorld limitWorld = LimitCore.getLimitWorldByName(strings[1]);
            if (limitWorld != null) {
                // save yml
                boolean bypassCarrying = Boolean.parseBoolean(strings[2]);
                WorldLimiter.getInstance().getConfig().set("limit-world." + limitWorld.getWorldName() + ".ignore-carrier", bypassCarrying);
                WorldLimiter.getInstance().saveConfig();
                // set set
                limitWorld.setIgnoreCarrier(bypassCarrying);

                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.set-success", "&eThe configuration was successfully modified.")).replace("&", "§"));
                showWorldInfo(commandSender, limitWorld);
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.not-limit", "&eThe target world is not in the settings.")).replace("&", "§"));
            }
        } else if ("interval".equalsIgnoreCase(strings[0]) && strings.length > 2) {
            LimitWorld limitWorld = LimitCore.getLimitWorldByName(strings[1]);
            if (limitWorld != null) {
                // The interval subcommand needs at least a world and an action. The add and del
                // actions also need a fourth argument, and without one they fall to the else
                // below, which shows help.
                if ("list".equalsIgnoreCase(strings[2])) {
                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.list-intervals", "&eThe currently open time intervals are: &r") + StringUtils.join(limitWorld.getAllowEnterInterval(), ", ")).replace("&", "§"));
                } else if ("add".equalsIgnoreCase(strings[2]) && strings.length > 3) {
                    // Each side must be a 24-hour time with two-digit hours and minutes, from
                    // 00:00 to 23:59. "08:30-17:45" passes, while "8:30-17:45" and "24:00-01:00"
                    // fail. Only the shape is checked, so "22:00-02:00" also matches.
                    if (!strings[3].matches("^(20|21|22|23|[0-1]\\d):[0-5]\\d-(20|21|22|23|[0-1]\\d):[0-5]\\d$")) {
                        commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.invalid-parm", "&eInvalid parameter.")).replace("&", "§"));
                        return true;
                    }
                    // save yml
                    List<String> intervals = limitWorld.getAllowEnterInterval();
                    intervals.add(strings[3]);
                    WorldLimiter.getInstance().getConfig().set("limit-world." + limitWorld.getWorldName() + ".allow-enter-interval", intervals);
                    WorldLimiter.getInstance().saveConfig();
                    // set set
                    limitWorld.setAllowEnterInterval(intervals);

                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.set-success", "&eThe configuration was successfully modified.")).replace("&", "§"));
                    showWorldInfo(commandSender, limitWorld);
                } else if ("del".equalsIgnoreCase(strings[2]) && strings.length > 3) {
                    List<String> intervals = limitWorld.getAllowEnterInterval();
                    // The match is on the exact string, so the interval must be typed exactly as
                    // stored, for example "08:30-17:45".
                    if (!intervals.contains(strings[3])) {
                        commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.invalid-parm", "&eInvalid parameter.")).replace("&", "§"));
                        return true;
                    }
                    // save yml
                    intervals.remove(strings[3]);
                    WorldLimiter.getInstance().getConfig().set("limit-world." + limitWorld.getWorldName() + ".allow-enter-interval", intervals);
                    WorldLimiter.getInstance().saveConfig();
                    // set set
                    limitWorld.setAllowEnterInterval(intervals);

                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.set-success", "&eThe configuration was successfully modified.")).replace("&", "§"));
                    showWorldInfo(commandSender, limitWorld);
                } else {
                    // Reached for an unknown interval action, or for add or del given without
                    // their interval argument.
                    sendHelp(commandSender);
                }
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.not-limit", "&eThe target world is not in the settings.")).replace("&", "§"));
            }
        } else if ("items".equalsIgnoreCase(strings[0]) && strings.length > 2) {
            LimitWorld limitWorld = LimitCore.getLimitWorldByName(strings[1]);
            if (limitWorld != null) {
                if ("list".equalsIgnoreCase(strings[2])) {
                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.list-items", "&eItems currently prohibited from entering are: &r") + StringUtils.join(limitWorld.getProhibitedItems(), ", ")).replace("&", "§"));
                } else if ("add".equalsIgnoreCase(strings[2]) && strings.length > 3) {
                    // The name is upper-cased before the Material lookup, so "diamond_sword"
                    // resolves to DIAMOND_SWORD. An unknown name returns null and gets the
                    // invalid-parameter reply.
                    Material material = Material.getMaterial(strings[3].toUpperCase());
                    List<String> items = limitWorld.getProhibitedItems();
                    // Rejects both unknown materials and duplicates, so each material appears at
                    // most once when it is added through this branch.
                    if (material == null || items.contains(material.toString())) {
                        commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.invalid-parm", "&eInvalid parameter.")).replace("&", "§"));
                        return true;
                    }

                    // save yml
                    items.add(material.toString());
                    WorldLimiter.getInstance().getConfig().set("limit-world." + limitWorld.getWorldName() + ".prohibited-items", items);
                    WorldLimiter.getInstance().saveConfig();
                    // set set
                    limitWorld.setProhibitedItems(items);

                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.set-success", "&eThe configuration was successfully modified.")).replace("&", "§"));
                    showWorldInfo(commandSender, limitWorld);
                } else if ("del".equalsIgnoreCase(strings[2]) && strings.length > 3) {
                    List<String> items = limitWorld.getProhibitedItems();
                    // The argument is upper-cased before the compare, so "/wl items nether del
                    // diamond_sword" matches a stored DIAMOND_SWORD.
                    if (!items.contains(strings[3].toUpperCase())) {
                        commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.invalid-parm", "&eInvalid parameter.")).replace("&", "§"));
                        return true;
                    }
                    // save yml
                    items.remove(strings[3].toUpperCase());
                    WorldLimiter.getInstance().getConfig().set("limit-world." + limitWorld.getWorldName() + ".prohibited-items", items);
                    WorldLimiter.getInstance().saveConfig();
                    // set set
                    limitWorld.setProhibitedItems(items);

                    commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.set-success", "&eThe configuration was successfully modified.")).replace("&", "§"));
                    showWorldInfo(commandSender, limitWorld);
                } else {
                    // Reached for an unknown items action, or for add or del given without the
                    // item type.
                    sendHelp(commandSender);
                }
            } else {
                commandSender.sendMessage((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.not-limit", "&eThe target world is not in the settings.")).replace("&", "§"));
            }
        } else {
            // Reached for an unknown subcommand, or for a known one given fewer arguments than its
            // length check needs.
            sendHelp(commandSender);
        }

        return true;
    }

    /**
     * Sends each line of the configurable "message.show-info" list, with placeholders replaced by
     * the world's current values. It is called after add and after each successful edit so the
     * operator sees the result.
     */
    private void showWorldInfo(CommandSender commandSender, LimitWorld limitWorld) {
        // getStringList gives an empty list when the key is missing, and in that case nothing is
        // sent.
        List<String> showInfo = WorldLimiter.getInstance().getConfig().getStringList("message.show-info");
        // Lists are joined with ", ", and the carry flag is shown upper-cased, so ignoreCarrier
        // true prints "TRUE". The & to § replacement runs last, so it also colours any & in the
        // substituted values.
        showInfo.forEach(item -> commandSender.sendMessage(item
                .replace("{world-name}", limitWorld.getWorldName())
                .replace("{world-alias}", limitWorld.getWorldAlias())
                .replace("{way-of-entry}", limitWorld.getWayOfEntry())
                .replace("{open-interval}", StringUtils.join(limitWorld.getAllowEnterInterval(), ", "))
                .replace("{permission}", limitWorld.getBypassPermission())
                .replace("{item-bypass}", Boolean.toString(limitWorld.isIgnoreCarrier()).toUpperCase())
                .replace("{prohibited}", StringUtils.join(limitWorld.getProhibitedItems(), ", "))
                .replace("&", "§")));
    }

    /**
     * Sends a header line followed by one clickable chat component for each subcommand. The
     * descriptions come from "help.*" config keys, each with an English default.
     */
    private void sendHelp(CommandSender commandSender) {
        // "prompt-prefix" fills the middle of the decorated header, and &m adds strike-through to
        // the dash runs on either side.
        commandSender.sendMessage(("&m&6---&m&a--------&3 : " + WorldLimiter.getInstance().getConfig().getString("prompt-prefix", "&6WorldLimiter") + "&3 : &m&a--------&m&6---").replace("&", "§"));
        // spawn
        String spawnText = WorldLimiter.getInstance().getConfig().getString("help.spawn-help", "&eSet the world to teleport the player to the time limit.").replace("&", "§");
        TextComponent spawnHelp = new TextComponent("/wl spawn <world>  " + spawnText);
        spawnHelp.setColor(ChatColor.GRAY);
        // SUGGEST_COMMAND only puts the text into the player's chat box and does not run it. A
        // trailing space leaves room to type the world argument.
        spawnHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl spawn "));
        // Hovering shows the same description in blue. The visible line itself is grey, with the
        // description appended after the usage pattern.
        spawnHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(spawnText).color(ChatColor.BLUE).create()));
        // spigot().sendMessage is used because the plain sendMessage(String) cannot carry click
        // and hover events.
        commandSender.spigot().sendMessage(spawnHelp);
        // open
        String openText = WorldLimiter.getInstance().getConfig().getString("help.open-help", "&eTemporarily open the world (in seconds).").replace("&", "§");
        TextComponent openHelp = new TextComponent("/wl open <world> <second>  " + openText);
        openHelp.setColor(ChatColor.GRAY);
        openHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl open "));
        openHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(openText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(openHelp);
        // list
        String listText = WorldLimiter.getInstance().getConfig().getString("help.list-help", "&eList all restricted worlds.").replace("&", "§");
        TextComponent listHelp = new TextComponent("/wl list  " + listText);
        listHelp.setColor(ChatColor.GRAY);
        // The list command takes no argument, so its suggestion has no trailing space.
        listHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl list"));
        listHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(listText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(listHelp);
        // add
        String addText = WorldLimiter.getInstance().getConfig().getString("help.add-help", "&eAdd world restrictions.").replace("&", "§");
        TextComponent addHelp = new TextComponent("/wl add <world>  " + addText);
        addHelp.setColor(ChatColor.GRAY);
        addHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl add "));
        addHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(addText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(addHelp);
        // del
        String delText = WorldLimiter.getInstance().getConfig().getString("help.del-help", "&eRemove world restrictions.").replace("&", "§");
        TextComponent delHelp = new TextComponent("/wl del <world>  " + delText);
        delHelp.setColor(ChatColor.GRAY);
        delHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl del "));
        delHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(delText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(delHelp);
        // alias
        String aliasText = WorldLimiter.getInstance().getConfig().getString("help.alias-help", "&eSet an alias for the world that will appear in the announcement.").replace("&", "§");
        TextComponent aliasHelp = new TextComponent("/wl alias <world> <alias>  " + aliasText);
        aliasHelp.setColor(ChatColor.GRAY);
        aliasHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl alias "));
        aliasHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(aliasText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(aliasHelp);
        // way
        String wayText = WorldLimiter.getInstance().getConfig().getString("help.way-help", "&eThe way to enter the world will be displayed in the announcement.").replace("&", "§");
        TextComponent wayHelp = new TextComponent("/wl way <world> <way>  " + wayText);
        wayHelp.setColor(ChatColor.GRAY);
        wayHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl way "));
        wayHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(wayText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(wayHelp);
        // perm
        String permText = WorldLimiter.getInstance().getConfig().getString("help.perm-help", "&eSet permissions to allow time limit access to the world.").replace("&", "§");
        TextComponent permHelp = new TextComponent("/wl perm <world> <permission>  " + permText);
        permHelp.setColor(ChatColor.GRAY);
        permHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl perm "));
        permHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(permText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(permHelp);
        // carry
        String carryText = WorldLimiter.getInstance().getConfig().getString("help.carry-help", "&eSet to ignore the time limit while ignoring the carry item.").replace("&", "§");
        TextComponent carryHelp = new TextComponent("/wl carry <world> <true/false>  " + carryText);
        carryHelp.setColor(ChatColor.GRAY);
        carryHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl carry "));
        carryHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(carryText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(carryHelp);
        // interval list
        String intervalListText = WorldLimiter.getInstance().getConfig().getString("help.interval-list-help", "&eView all open time intervals.").replace("&", "§");
        TextComponent intervalListHelp = new TextComponent("/wl interval <world> list  " + intervalListText);
        intervalListHelp.setColor(ChatColor.GRAY);
        // All three interval entries suggest the same "/wl interval " prefix. The player still has
        // to type the world, the action and, for add or del, the interval.
        intervalListHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl interval "));
        intervalListHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(intervalListText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(intervalListHelp);
        // interval add
        String intervalAddText = WorldLimiter.getInstance().getConfig().getString("help.interval-add-help", "&eAdd the time interval for lifting the restriction.").replace("&", "§");
        // The HH:mm-HH:mm pattern shown here is the format that the interval add branch checks
        // with its regex.
        TextComponent intervalAddHelp = new TextComponent("/wl interval <world> add <HH:mm-HH:mm>  " + intervalAddText);
        intervalAddHelp.setColor(ChatColor.GRAY);
        intervalAddHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl interval "));
        intervalAddHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(intervalAddText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(intervalAddHelp);
        // interval del
        String intervalDelText = WorldLimiter.getInstance().getConfig().getString("help.interval-del-help", "&eRemove the time interval for lifting the restriction.").replace("&", "§");
        TextComponent intervalDelHelp = new TextComponent("/wl interval <world> del <HH:mm-HH:mm>  " + intervalDelText);
        intervalDelHelp.setColor(ChatColor.GRAY);
        intervalDelHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl interval "));
        intervalDelHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(intervalDelText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(intervalDelHelp);
        // items list
        String itemsListText = WorldLimiter.getInstance().getConfig().getString("help.items-list-help", "&eList the types of items that are forbidden to be carry.").replace("&", "§");
        TextComponent itemsListHelp = new TextComponent("/wl items <world> list  " + itemsListText);
        itemsListHelp.setColor(ChatColor.GRAY);
        // The three items entries share the "/wl items " suggestion. The type shown in the add and
        // del patterns is a Material name, matched without regard to letter case.
        itemsListHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl items "));
        itemsListHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(itemsListText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(itemsListHelp);
        // items add
        String itemsAddText = WorldLimiter.getInstance().getConfig().getString("help.items-add-help", "&eAdd item type to limit list.").replace("&", "§");
        TextComponent itemsAddHelp = new TextComponent("/wl items <world> add <type>  " + itemsAddText);
        itemsAddHelp.setColor(ChatColor.GRAY);
        itemsAddHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl items "));
        itemsAddHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(itemsAddText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(itemsAddHelp);
        // items del
        String itemsDelText = WorldLimiter.getInstance().getConfig().getString("help.items-del-help", "&eRemove item type from restriction list.").replace("&", "§");
        TextComponent itemsDelHelp = new TextComponent("/wl items <world> del <type>  " + itemsDelText);
        itemsDelHelp.setColor(ChatColor.GRAY);
        itemsDelHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl items "));
        itemsDelHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(itemsDelText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(itemsDelHelp);
        // reload
        String reloadText = WorldLimiter.getInstance().getConfig().getString("help.reload-help", "&eReload the plugin configuration file.").replace("&", "§");
        TextComponent reloadHelp = new TextComponent("/wl reload  " + reloadText);
        reloadHelp.setColor(ChatColor.GRAY);
        // Clicking fills in the full reload command, since it needs no argument.
        reloadHelp.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/wl reload"));
        reloadHelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(reloadText).color(ChatColor.BLUE).create()));
        commandSender.spigot().sendMessage(reloadHelp);
    }

}
