/*
 * Sends each declared command to its own command object, built anew per call with the sender and
 * this plugin, and returns what execute() gives. A false result makes the server print the
 * command's usage. Names that no branch takes, such as "plugins", go on to aps. The registered
 * ChatListener sees a player's line before dispatch, so a line it cancels never reaches onCommand.
 */
package me.sylemex.aps.main;

import me.sylemex.aps.aps;
import me.sylemex.aps.commands.commandAPSCheck;
import me.sylemex.aps.commands.commandAPSReload;
import me.sylemex.aps.commands.commandAbout;
import me.sylemex.aps.commands.commandPl;
import me.sylemex.aps.commands.commandPlugin;
import me.sylemex.aps.commands.commandVersion;
import me.sylemex.aps.commands.commandZeichen;
import me.sylemex.aps.listener.ChatListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * The plugin's main class: aps enables it, loads the config and answers "plugins"; the command
 * classes and ChatListener answer the rest.
 */
public class main extends aps {

    /** ChatListener takes the place of aps's EventListener, so "/plugins" is handled once. */
    @Override
    public void registerEvent(){
        // registerEvents keeps only public @EventHandler methods that take one parameter, so
        // ChatListener's handler must stay public.
        this.getServer().getPluginManager().registerEvents(new ChatListener(this), this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
        // The name is the one declared in plugin.yml, already matched to the typed label ignoring
        // case, so "/PL" lands here too.
        if(cmd.getName().equalsIgnoreCase("pl")){
            return new commandPl(sender, this).execute();
        }
        if(cmd.getName().equalsIgnoreCase("plugin")){
            return new commandPlugin(sender, this).execute();
        }
        if(cmd.getName().equalsIgnoreCase("about")){
            return new commandAbout(sender, this).execute();
        }
        if(cmd.getName().equalsIgnoreCase("version")){
            return new commandVersion(sender, this).execute();
        }
        if(cmd.getName().equalsIgnoreCase("?")){
            return new commandZeichen(sender, this).execute();
        }
        if(cmd.getName().equalsIgnoreCase("apscheck")){
            return new commandAPSCheck(sender, this).execute();
        }
        if(cmd.getName().equalsIgnoreCase("aps")){
            return new commandAPSReload(sender, this).execute();
        }
        return super.onCommand(sender, cmd, cmdLabel, args);
    }
}
