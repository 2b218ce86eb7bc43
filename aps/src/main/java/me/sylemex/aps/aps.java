/*
 * Plugin entry point that hides the server's plugin list. On enable it registers EventListener and
 * writes default config keys to disk, and onCommand then routes each command by its registered
 * name. The listing commands share one pattern: aps.protect holders get the HaveProtectPermission
 * text, while others are named in a server broadcast and kicked with PlayerKick plus Reason.
 * apscheck confirms installation and aps reloads the config.
 */
package me.sylemex.aps;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class aps extends JavaPlugin {
	private EventListener event;
	
		
	public void onDisable(){
		System.out.println("[APS] wird Deaktiviert");
		System.out.println("[APS] Konfiguration wurde gespeichert!");
		super.onDisable();
	}
	public void onEnable(){
		// The listener reads config only when an event fires, so registering it before ladeConfig
		// runs does not matter.
		registerEvent();
		PluginDescriptionFile descfile = getDescription();
		System.out.println("[APS] Version "+ descfile.getVersion());
		System.out.println("[APS] wird Aktiviert");
		ladeConfig();
		System.out.println("[APS] Konfiguration wurde geladen!");
		super.onEnable();
	}
	public void ladeConfig(){
		FileConfiguration cfg = getConfig();
		// copyDefaults(true) merges the defaults bundled with the plugin into the loaded config,
		// and saveConfig writes them out, so missing keys are filled in on disk.
		cfg.options().copyDefaults(true);
		saveConfig();
	}
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// Matching uses cmd.getName(), the registered command name, so aliases of a declared
		// command reach the same branch.
		if (cmd.getName().equalsIgnoreCase("plugins")){
			// Non-player senders skip this block, match no later name and end at return false.
			if(sender instanceof Player){
				Player p = (Player) sender;
				if (p.hasPermission("aps.protect")){
					String hpp = getConfig().getString("HaveProtectPermission");
					// Ampersand colour codes are turned into the section sign, e.g. "&cStop"
					// becomes "§cStop".
					hpp = hpp.replaceAll("&", "§");
					p.sendMessage("§f[§9APS§f] "+hpp);
					return true;
				} else {
					String bk = getConfig().getString("BroadcastKick");
					String pk = getConfig().getString("PlayerKick");
					String r = getConfig().getString("Reason");
					bk = bk.replaceAll("&", "§");
					pk = pk.replaceAll("&", "§");
					r = r.replaceAll("&", "§");
					// The display name is followed directly by the broadcast text, so
					// BroadcastKick supplies its own leading space. The kick text likewise joins
					// PlayerKick and Reason with nothing between them.
					getServer().broadcastMessage("§f[§9APS§f] "+p.getDisplayName()+bk);
					p.kickPlayer("§f[§9APS§f] "+pk+r);
					return true;
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("plugin")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				if (p.hasPermission("aps.protect")){
					String hpp = getConfig().getString("HaveProtectPermission");
					hpp = hpp.replaceAll("&", "§");
					p.sendMessage("§f[§9APS§f] "+hpp);
					return true;
				} else {
					String bk = getConfig().getString("BroadcastKick");
					String pk = getConfig().getString("PlayerKick");
					String r = getConfig().getString("Reason");
					bk = bk.replaceAll("&", "§");
					pk = pk.replaceAll("&", "§");
					r = r.replaceAll("&", "§");
					getServer().broadcastMessage("§f[§9APS§f] "+p.getDisplayName()+bk);
					p.kickPlayer("§f[§9APS§f] "+pk+r);
					return true;
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("pl")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				if(p.hasPermission("aps.protect")){
					String hpp = getConfig().getString("HaveProtectPermission");
					hpp = hpp.replaceAll("&", "§");
					p.sendMessage("§f[§9APS§f] "+hpp);
					return true;
				} else {
					String bk = getConfig().getString("BroadcastKick");
					// Here the broadcast is sent before the kick texts are read, and the visible
					// order is the same as in the branches above.
					bk = bk.replaceAll("&", "§");
					getServer().broadcastMessage("§f[§9APS§f] "+p.getDisplayName()+bk);
					String pk = getConfig().getString("PlayerKick");
					String r = getConfig().getString("Reason");
					pk = pk.replaceAll("&", "§");
					r = r.replaceAll("&", "§");
					p.kickPlayer("§f[§9APS§f] "+pk+r);
					return true;
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("apscheck")){
			sender.sendMessage("§f[§9APS§f]§a AntiPluginSteal ist installiert!");
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("aps")){
			if(sender.hasPermission("aps.reload")){
				// ReloadMessage is read before reloadConfig, so the reply uses the text from the
				// config loaded before this reload.
				String rl = getConfig().getString("ReloadMessage");
				rl = rl.replace("&", "§");
				reloadConfig();
				sender.sendMessage("§f[§9APS§f] "+rl);
				return true;
			} else {
				String rle = getConfig().getString("NoPermissionMessage");
				rle = rle.replace("&", "§");
				sender.sendMessage("§9[§aAPS§9] "+rle);
				return true;
			}
		}
		// These branches test the permission on the sender itself and cast it to Player only when
		// kicking.
		if (cmd.getName().equalsIgnoreCase("?")){
			if(sender.hasPermission("aps.protect")){
				String hpp = getConfig().getString("HaveProtectPermission");
				hpp = hpp.replaceAll("&", "§");
				sender.sendMessage("§f[§9APS§f] "+hpp);
				return true;
			} else {
				Player p = (Player) sender;
				String bk = getConfig().getString("BroadcastKick");
				bk = bk.replaceAll("&", "§");
				getServer().broadcastMessage("§f[§9APS§f] "+p.getDisplayName()+bk);
				String pk = getConfig().getString("PlayerKick");
				String r = getConfig().getString("Reason");
				pk = pk.replaceAll("&", "§");
				r = r.replaceAll("&", "§");
				p.kickPlayer("§f[§9APS§f] "+pk+r);
				return true;
			}
		}
		if (cmd.getName().equalsIgnoreCase("about")){
			if (sender.hasPermission("aps.protect")){
				String hpp = getConfig().getString("HaveProtectPermission");
				hpp = hpp.replaceAll("&", "§");
				sender.sendMessage("§f[§9APS§f] "+hpp);
				return true;
			} else {
				Player p = (Player) sender;
				String bk = getConfig().getString("BroadcastKick");
				bk = bk.replaceAll("&", "§");
				getServer().broadcastMessage("§f[§9APS§f] "+p.getDisplayName()+bk);
				String pk = getConfig().getString("PlayerKick");
				String r = getConfig().getString("Reason");
				pk = pk.replaceAll("&", "§");
				r = r.replaceAll("&", "§");
				p.kickPlayer("§f[§9APS§f] "+pk+r);
				return true;
			}
	}
	// Reached for unmatched names and for non-player senders of plugins, plugin and pl; Bukkit
	// then shows the command's usage text.
	return false;
	}
	public void registerEvent(){
		event = new EventListener(this);
		this.getServer().getPluginManager().registerEvents(event,  this);
	}
}
