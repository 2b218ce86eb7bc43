/*
 * Blocks players from listing plugins by typed command: a message equal to "/plugins", ignoring
 * case, is cancelled for holders of aps.protect, while anyone else triggers a configured broadcast
 * and is kicked.
 */
package me.sylemex.aps;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventListener implements Listener {
	private aps plugin;
	public EventListener(aps plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerCommandPreProcess(PlayerCommandPreprocessEvent e){

		Player p = e.getPlayer();
		String cmd = e.getMessage();
		// Only the exact message matches, so "/plugins x" or "/pl" pass through here untouched.
		if (cmd.equalsIgnoreCase("/plugins")){
			if(p.hasPermission("aps.protect")){
				e.setCancelled(true);
			} else {
				String bk = plugin.getConfig().getString("BroadcastKick");
				String pk = plugin.getConfig().getString("PlayerKick");
				String r = plugin.getConfig().getString("Reason");
				bk = bk.replaceAll("&", "§");
				pk = pk.replaceAll("&", "§");
				r = r.replaceAll("&", "§");
				plugin.getServer().broadcastMessage("§f[§9APS§f] "+p.getDisplayName()+bk);
				p.kickPlayer("§f[§9APS§f] "+pk+r);

			}
		}

	}
}
