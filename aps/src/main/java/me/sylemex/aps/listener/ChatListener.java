/*
 * Intercepts the exact command "/plugins", matched ignoring case, before the server runs it.
 * Players with aps.protect get a configured notice, players with aps.display get the loaded plugin
 * list, and a player with neither is announced to the server and kicked. Each handled case cancels
 * the command. Message texts come from the config keys Prefix, HaveProtectPermission,
 * BroadcastKick, PlayerKick and Reason.
 */
package me.sylemex.aps.listener;

import java.util.Arrays;

import me.sylemex.aps.main.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ChatListener implements Listener{
	
	/**
	 * Main plugin instance, used only to read its config and reach the server.
	 */
	private main plugin;

	public ChatListener(main plugin){
		this.plugin = plugin;
  
	}
	
	@EventHandler
	public void onPlayerTryToSeePlugins(PlayerCommandPreprocessEvent event){
		
		Player p = event.getPlayer();
		
        String cmd = event.getMessage();
        
        
        // Only the bare command matches, so "/plugins x" and other aliases pass through untouched.
        if(cmd.equalsIgnoreCase("/plugins")){
        	if(p.hasPermission("aps.protect")){
        		event.setCancelled(true);
        		String hpp = plugin.getConfig().getString("HaveProtectPermission");
        		// Turns & colour codes into the section sign the client renders; "&" has no
        		// special regex meaning, so it is replaced literally.
        		hpp = hpp.replaceAll("&", "§");
        		String pp = plugin.getConfig().getString("Prefix");
        		pp = pp.replaceAll("&", "§");
        		p.sendMessage(pp + hpp);
        	}
        	
        	else if(!p.hasPermission("aps.display")){
	        	String bk = plugin.getConfig().getString("BroadcastKick");
	        	bk = bk.replaceAll("&", "§");
		    	String pk = plugin.getConfig().getString("PlayerKick");
	    	    pk = pk.replaceAll("&", "§");
	    	    String r = plugin.getConfig().getString("Reason");
	    	    r = r.replaceAll("&", "§");
	    	    String pp = plugin.getConfig().getString("Prefix");
        		pp = pp.replaceAll("&", "§");
	    	    plugin.getServer().broadcastMessage(pp + p.getName() + bk);
	    	    // Kick text is the prefix, then PlayerKick, then Reason, joined without
	    	    // separators.
	    	    p.kickPlayer(pp + pk + r);
	    	    event.setCancelled(true);
	    	    
        	}
        }

        // This block runs after the first, so a player with both aps.protect and aps.display gets
        // the notice and then the list.
        if(cmd.equalsIgnoreCase("/plugins")){
            if(p.hasPermission("aps.display")){
            	event.setCancelled(true);
            	String pp = plugin.getConfig().getString("Prefix");
        		pp = pp.replaceAll("&", "§");
                // Arrays.toString wraps the plugins in brackets, separated by commas.
                p.sendMessage(pp + Arrays.toString(Bukkit.getServer().getPluginManager().getPlugins()));
            }
            else if(!event.isCancelled()) {
            	// Guarded by isCancelled, so a player already kicked and cancelled above is not
            	// kicked a second time.
            	String bk = plugin.getConfig().getString("BroadcastKick");
	        	bk = bk.replaceAll("&", "§");
		    	String pk = plugin.getConfig().getString("PlayerKick");
		    	pk = pk.replaceAll("&", "§");
		    	String r = plugin.getConfig().getString("Reason");
		    	r = r.replaceAll("&", "§");
		    	String pp = plugin.getConfig().getString("Prefix");
        		pp = pp.replaceAll("&", "§");
		    	plugin.getServer().broadcastMessage(pp + p.getName() + bk);
		    	p.kickPlayer(pp + pk + r);
            }
        }
        
        
	}

}
