// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_15_R1;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

/**
 * A sender that prints each line it receives, tagged with its name, and keeps it for tests.
 */
public class CraftSender implements CommandSender {

    private final String name;

    boolean op;

    public final List<String> messages = new ArrayList<>();

    CraftSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    void receive(String text) {
        text = ChatColor.stripColor(text);
        messages.add(text);
        System.out.println("[" + name + "] " + text);
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                receive(component.toPlainText());
            }
        };
    }

}
