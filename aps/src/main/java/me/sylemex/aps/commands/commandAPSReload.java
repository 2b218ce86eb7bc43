/*
 * Reloads the plugin configuration for senders holding aps.reload and confirms with the configured
 * ReloadMessage. Any other sender gets the NoPermissionMessage, and both replies are led by the
 * configured Prefix.
 */
package me.sylemex.aps.commands;

import me.sylemex.aps.main.main;

import org.bukkit.command.CommandSender;

public class commandAPSReload {

    private CommandSender sender;
    private main plugin;

    public commandAPSReload(CommandSender sender, main plugin){
        this.sender = sender;
        this.plugin = plugin;
    }

    public boolean execute(){
      if(sender.hasPermission("aps.reload")){    
        String rl = plugin.getConfig().getString("ReloadMessage");
        rl = rl.replaceAll("&", "§");
        String pp = plugin.getConfig().getString("Prefix");
        pp = pp.replaceAll("&", "§");
        // Both strings are read before reloadConfig runs, so the confirmation shows the
        // ReloadMessage and Prefix from before the reload, not the newly loaded values.
        plugin.reloadConfig();
        sender.sendMessage(pp + rl);
        return true;  
      };
      String npm = plugin.getConfig().getString("NoPermissionMessage");
      npm = npm.replaceAll("&", "§");
      String pp = plugin.getConfig().getString("Prefix");
      pp = pp.replaceAll("&", "§");
      sender.sendMessage(pp + npm);
      return true;
    }
}
