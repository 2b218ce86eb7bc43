/*
 * Answers the sender with a fixed German notice that the plugin is installed, led by the
 * configured Prefix.
 */
package me.sylemex.aps.commands;

import me.sylemex.aps.main.main;

import org.bukkit.command.CommandSender;

public class commandAPSCheck {
  
  private CommandSender sender;
  private main plugin;

    public commandAPSCheck(CommandSender sender, main plugin){
        this.sender = sender;
        this.plugin = plugin;
    }

    public boolean execute(){
      String pp = plugin.getConfig().getString("Prefix");
      // This turns & color codes into Bukkit § codes, so a prefix of &aAPS becomes §aAPS.
      pp = pp.replaceAll("&", "§");
      sender.sendMessage(pp + "ist auf diesem Server installiert!");
        return true;
    }
}
