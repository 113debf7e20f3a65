package me.Lanvalin.rarm;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point that owns the shared config read by PlayerListener and handles the dr
 * command.
 */
public class rarm extends JavaPlugin implements Listener {

	FileConfiguration config;
	/**
	 * Built during field initialisation, so the listener keeps this instance but must not touch
	 * config until onEnable has assigned it.
	 */
	private PlayerListener PlayerListener = new PlayerListener(this);


	public void onEnable() {

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(PlayerListener, this);
		
		try {
			config = getConfig();
			// this loads the file in

			if (!config.contains("Settings")) {
				config.set("Settings.poison", true);
				config.set("Settings.explode", true);
				config.set("Settings.slow", true);
				config.set("Settings.blind", true);
				config.set("Settings.nausea", true);
				config.set("Settings.weakness", true);
				config.set("Settings.hunger", true);
				config.set("Settings.lightning", true);
				config.set("Settings.slot", 2);
				// sets the default values
			}
			saveConfig();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Also saves when the try block failed. This then saves whatever config the plugin holds.
		saveConfig();

	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		
		// Each effect the help line names can be toggled, and the slot set. The change stays in
		// memory and is not saved to disk until the next saveConfig.
		if(label.equalsIgnoreCase("dr")) {
			if(args.length >= 1 && !args[0].equalsIgnoreCase("help") && !args[0].equalsIgnoreCase("slot")) {
				String setting = args[0].toLowerCase();
				if(Arrays.asList("poison", "explode", "slow", "blind", "nausea", "weakness", "hunger", "lightning").contains(setting)) {
					String name = setting.substring(0, 1).toUpperCase() + setting.substring(1);
					if(config.getBoolean("Settings." + setting)) {
						config.set("Settings." + setting, false);
						sender.sendMessage(name + " on PVP is now disabled");
					} else {
						config.set("Settings." + setting, true);
						sender.sendMessage(name + " on PVP is now enabled");
					}
					return true;
				}
			} else if(args.length >= 2 && args[0].equalsIgnoreCase("slot") && args[1].matches("\\d+")) {
				config.set("Settings.slot", Integer.parseInt(args[1]));
				sender.sendMessage("Slot is now " + args[1]);
				return true;
			} else {
				sender.sendMessage("Toggable: Poison, Explode, Slow, Blind, Nausea, Weakness, Hunger, Lightning, Slot");
			}
		}
		// Returns false after the help line or an unknown setting, so Bukkit also shows the command's usage text.
		return false;
	}
}
