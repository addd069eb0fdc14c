// Stand-in for the Minecraft server, which no registry here serves: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The server: its worlds, players, plug-ins, event handlers and repeating tasks, 20 ticks to a
 * second. Plug-ins read its version from the fourth part of this package.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler {

    private final Map<String, World> worlds = new LinkedHashMap<>();

    public final Map<String, CraftPlayer> players = new LinkedHashMap<>();

    /**
     * The console is an operator.
     */
    public final CraftSender console = new CraftSender("CONSOLE", true);

    private final List<JavaPlugin> plugins = new ArrayList<>();

    private final List<Consumer<Object>> eventHandlers = new ArrayList<>();

    private final List<Task> tasks = new ArrayList<>();

    private long currentTick;

    public CraftServer() {
        Bukkit.setServer(this);
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new CraftWorld(name));
        }
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public int broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Handlers run in registration order, and EventHandler priority and ignoreCancelled
            // are not read, so each matching handler runs even after an earlier one cancels;
            // Bukkit orders handlers by priority and skips ignoreCancelled ones for a cancelled
            // event.
            if (method.isAnnotationPresent(EventHandler.class)) {
                eventHandlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    void callEvent(Object event) {
        eventHandlers.forEach(handler -> handler.accept(event));
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task scheduled = new Task(task, currentTick + delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    /**
     * One tick: runs each repeating task that is due.
     */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.nextTick <= currentTick) {
                task.nextTick += task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the plug-in in file by its plugin.yml, with its data folder in pluginsFolder, and
     * enables it.
     */
    public void loadPlugin(File file, File pluginsFolder) throws Exception {
        JavaPlugin plugin = JavaPluginLoader.loadPlugin(this, file, pluginsFolder);
        plugins.add(plugin);
        plugin.onEnable();
    }

    /**
     * Hands a command line, with or without its slash, to the plug-in command that it names.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        for (JavaPlugin plugin : plugins) {
            // Only an exact command name is found here, whereas Bukkit also resolves a command's
            // aliases.
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
    }

    /**
     * Runs one console line; false when it is stop.
     */
    public boolean runConsoleLine(String line) {
        String[] words = line.trim().split(" +");
        CraftPlayer player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "stop":
                return false;
            case "join":
                players.put(words[1], new CraftPlayer(this, words[1], (CraftWorld) getWorld("world")));
                break;
            case "as":
                dispatchCommand(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                break;
            case "tp":
                player.teleport(getWorld(words[2]).getSpawnLocation());
                break;
            case "give":
                player.items.add(new ItemStack(Material.valueOf(words[2])));
                break;
            case "op":
                player.op = true;
                break;
            case "perm":
                player.permissions.add(words[2]);
                break;
            default:
                dispatchCommand(console, line);
        }
        return true;
    }

    /**
     * The start: loads plugins/*.jar, then ticks 20 times a second and runs the console lines
     * between ticks until stop or the end of input.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        File pluginsFolder = new File("plugins");
        File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(jar, pluginsFolder);
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            Scanner scanner = new Scanner(System.in);
            while (scanner.hasNextLine()) {
                lines.add(scanner.nextLine());
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Done: worlds " + server.worlds.keySet() + ", plug-ins " + server.plugins.size() + ". Type stop to end.");
        while (true) {
            long nextTick = System.currentTimeMillis() + 50;
            server.tick();
            for (String line; (line = lines.poll()) != null; ) {
                try {
                    if (!server.runConsoleLine(line)) {
                        return;
                    }
                } catch (RuntimeException e) {
                    System.out.println("Cannot run '" + line + "': " + e);
                }
            }
            Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
        }
    }

    private static class Task implements BukkitTask {

        private final Runnable runnable;

        private final long period;

        private long nextTick;

        Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }

    }

}
