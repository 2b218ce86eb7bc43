/*
 * Handles a command that could expose the installed plugins by letting permissions pick one of
 * three outcomes. The outcomes are a notice for protected senders, the plugin list for senders
 * allowed to see it, or a public announcement plus a kick for everyone else. Every text is read
 * from the configuration, has its & color codes replaced with § codes, and is preceded by the
 * configured Prefix. The aps.protect test comes first, so it takes precedence over aps.display.
 * The constructor keeps the sender and plugin for the single execute call.
 */
package me.sylemex.aps.commands;

import java.util.Arrays;

import me.sylemex.aps.main.main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commandPlugin {

    private CommandSender sender;
    private main plugin;

    public commandPlugin(CommandSender sender, main plugin){
        this.sender = sender;
        this.plugin = plugin;
    }

    /**
     * Senders with aps.protect only get the HaveProtectPermission notice, senders with aps.display
     * the plugin list. Everyone else is announced and kicked once. Always returns true.
     */
    public boolean execute(){
                      if(sender.hasPermission("aps.protect")) { 
                         String hpp = plugin.getConfig().getString("HaveProtectPermission"); 
                         hpp = hpp.replaceAll("&", "§");
                         String pp = plugin.getConfig().getString("Prefix"); 
                         pp = pp.replaceAll("&", "§");
                         sender.sendMessage(pp + hpp);
                         return true;
                        }
                                           
                      // Because the cast precedes the aps.display test, any sender that passes the
                      // protect check must be a Player, whichever branch follows.
                      Player p = (Player) sender;
                      String bk = plugin.getConfig().getString("BroadcastKick");
                      bk = bk.replaceAll("&", "§");
                      String pk = plugin.getConfig().getString("PlayerKick");
                      pk = pk.replaceAll("&", "§");
                      String r = plugin.getConfig().getString("Reason");
                      r = r.replaceAll("&", "§");
                      String pp = plugin.getConfig().getString("Prefix");
                      pp = pp.replaceAll("&", "§");
                      // The broadcast message is Prefix, then the player's name, then
                      // BroadcastKick, for example §c[APS] Steve followed by the configured text.
                      // The kick message concatenates Prefix, PlayerKick and Reason with nothing
                      // between them.
                      if(!sender.hasPermission("aps.display")) {
                      plugin.getServer().broadcastMessage(pp + p.getName() + bk);
                      p.kickPlayer(pp + pk + r);
                      return true;
                      }
                      if(sender.hasPermission("aps.display")) {
                      String pp1 = plugin.getConfig().getString("Prefix");
                      pp1 = pp1.replaceAll("&", "§");
                      // Arrays.toString writes the plugin array as one bracketed, comma-separated
                      // line, with each entry given by that plugin's toString.
                      sender.sendMessage(pp1 + Arrays.toString(Bukkit.getServer().getPluginManager().getPlugins()));
                      return true;
                      }
                     // This repeats the announce-and-kick sequence with freshly read configuration
                     // values.
                     Player p1 = (Player) sender;
                       String bk1 = plugin.getConfig().getString("BroadcastKick");
                       bk1 = bk1.replaceAll("&", "§");
                       String pk1 = plugin.getConfig().getString("PlayerKick");
                       pk1 = pk1.replaceAll("&", "§");
                       String r1 = plugin.getConfig().getString("Reason");
                       r1 = r1.replaceAll("&", "§");
                       String pp1 = plugin.getConfig().getString("Prefix");
                       pp1 = pp1.replaceAll("&", "§");
                       plugin.getServer().broadcastMessage(pp1 + p1.getName() + bk1);
                       p1.kickPlayer(pp1 + pk1 + r1);
                       return true;
                    }
}
