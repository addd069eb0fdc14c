/*
 * Runs the periodic limit pass: it counts down the temporary open timers, then for each loaded
 * limited world it broadcasts open and close changes, shows the countdown to players who may stay
 * and teleports those who may not to the spawn world's spawn location. Each run takes one from
 * every temporary timer, so those timers count runs and match seconds only if the task runs once
 * per second.
 */
package cn.alnotro.plugin.wl.runnable;

import cn.alnotro.plugin.wl.WorldLimiter;
import cn.alnotro.plugin.wl.component.ActionSender;
import cn.alnotro.plugin.wl.core.LimitCore;
import cn.alnotro.plugin.wl.model.LimitWorld;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * @description The runnable of limiter.
 */
public class LimiterRunnable extends BukkitRunnable {

    @Override
    public void run() {
        for (Map.Entry<String, Integer> entry : LimitCore.tempOpenSecond.entrySet()) {
            // An entry that reaches 0 is removed so that getRemainingSecond falls back to the
            // intervals; for example a value of 1 becomes 0 and is dropped this run.
            int left = entry.getValue() - 1;
            if (left == 0) {
                LimitCore.tempOpenSecond.remove(entry.getKey());
            } else {
                LimitCore.tempOpenSecond.put(entry.getKey(), left);
            }
        }

        // Looked up once per run; spawnWorld must still name a loaded world at this point.
        Location spawn = Bukkit.getWorld(LimitCore.spawnWorld).getSpawnLocation();
        for (LimitWorld limitWorld : LimitCore.limitWorlds) {
            World world = Bukkit.getWorld(limitWorld.getWorldName());
            if (world == null) {
                continue;
            }
            int remainingSecond = LimitCore.getRemainingSecond(limitWorld);
            // Comparing with the stored opening flag makes each broadcast fire only when the state
            // changes.
            if (remainingSecond == 0) {
                if (limitWorld.isOpening()) {
                    WorldLimiter.getInstance().sendBroadcast((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.boardcast.close", "&eWorld &b{world} &ehas been temporarily closed, please be patient and wait for the next time.").replace("{world}", limitWorld.getWorldAlias())).replace("&", "§"));
                    limitWorld.setOpening(false);
                }
            } else if (!limitWorld.isOpening()) {
                WorldLimiter.getInstance().sendBroadcast((WorldLimiter.getInstance().getPrefix() + WorldLimiter.getInstance().getConfig().getString("message.boardcast.open", "&eThe world &b{world} &ehas been opened for a limited time, access method: {way}").replace("{world}", limitWorld.getWorldAlias()).replace("{way}", limitWorld.getWayOfEntry())).replace("&", "§"));
                limitWorld.setOpening(true);
            }
            // Example: 3725 seconds shows as 1h 2m 5s.
            String remaining = WorldLimiter.getInstance().getConfig().getString("message.action-bar.remaining", "&eRemaining: &b{hour}h {minute}m {second}s")
                    .replace("{hour}", Integer.toString(remainingSecond / 3600))
                    .replace("{minute}", Integer.toString(remainingSecond % 3600 / 60))
                    .replace("{second}", Integer.toString(remainingSecond % 60))
                    .replace("&", "§");
            for (Player player : world.getPlayers()) {
                // Players already inside are checked again on every run, so one who picks up a
                // prohibited item or stays after closing is sent back, and checkCantEnter sends
                // its reason message each time.
                if (LimitCore.checkCantEnter(player, limitWorld)) {
                    // Teleport to spawn world.
                    player.teleport(spawn);
                } else if (remainingSecond != 0) {
                    // Only show the countdown while the world is open.
                    ActionSender.send(player, remaining);
                }
            }
        }
    }

}
