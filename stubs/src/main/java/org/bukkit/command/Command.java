// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.command;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

}
