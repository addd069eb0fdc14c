/*
 * Cancels teleports of non-op players into a configured limited world when
 * LimitCore.checkCantEnter refuses them; teleports into unlimited worlds pass unchanged.
 */
package cn.alnotro.plugin.wl.listener;

import cn.alnotro.plugin.wl.core.LimitCore;
import cn.alnotro.plugin.wl.model.LimitWorld;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * @description Player event listener.
 */
public class PlayerListener implements Listener {

    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent e) {
        Player player = e.getPlayer();
        if (player.isOp()) {
            return;
        }
        // The destination may be null, so only a known destination is checked, by its world name
        // against the loaded limit worlds.
        if (e.getTo() != null) {
            LimitWorld limitWorld = LimitCore.getLimitWorldByName(e.getTo().getWorld().getName());
            if (limitWorld != null && LimitCore.checkCantEnter(player, limitWorld)) {
                e.setCancelled(true);
            }
        }
    }

}
