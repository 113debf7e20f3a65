// Stand-in for the Minecraft server: loads the plugin from plugin.yml, dispatches console commands to it and, from
// main, plays hits between two players that the console describes.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;
	private Map<String, Map<String, Object>> commands;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Creates the main class that plugin.yml names, with its data folder under pluginsFolder, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
		Map<String, Object> description;
		// plugin.yml comes from the classpath and the main class from Class.forName, unlike
		// Bukkit, which opens each plugin jar with its own class loader.
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin.initialize(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	/** Runs a command line; when the plugin's onCommand returns false, the sender gets the command's usage. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		Map<String, Object> command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
		}
	}

	/** A melee hit: the plugins see it first, then the victim takes the damage. */
	public void hit(Entity attacker, Player victim, double damage) {
		pluginManager.callEvent(new EntityDamageByEntityEvent(attacker, victim, damage));
		// The victim always takes the full damage, as this event cannot be cancelled or changed,
		// unlike Bukkit's, which listeners may cancel or lower.
		victim.damage(damage);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.loadPlugin(new File("plugins"));
		World world = new World();
		Player attacker = new Player(new Location(world, 0, 64, 0));
		Player victim = new Player(new Location(world, 1, 64, 0));
		attacker.permissions.add("dr.pvp");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (!words[0].equals("hit")) {
				if (!words[0].isEmpty()) {
					server.dispatchCommand(System.out::println, line);
				}
				continue;
			}
			try {
				attacker.level = Integer.parseInt(words[1]);
				victim.level = Integer.parseInt(words[2]);
				attacker.itemInHand = new ItemStack(Material.valueOf(words[3]), 1);
				int slot = Integer.parseInt(words[4]), amount = Integer.parseInt(words[6]);
				attacker.getInventory().setItem(slot, amount == 0 ? null : new ItemStack(Material.valueOf(words[5]), amount));
				Set<PotionEffectType> had = new HashSet<>(victim.effects.keySet());
				double health = victim.health;
				server.hit(attacker, victim, Double.parseDouble(words[7]));
				attacker.messages.forEach(message -> System.out.println("Attacker gets: " + message));
				victim.effects.forEach((type, effect) -> {
					if (!had.contains(type)) {
						System.out.println("Victim gets " + effect);
					}
				});
				System.out.println("Victim takes " + (health - victim.health) + " damage");
				world.happened.forEach(System.out::println);
				attacker.messages.clear();
				world.happened.clear();
				ItemStack left = attacker.getInventory().getItem(slot);
				System.out.println("Slot " + slot + ": " + (left == null ? "empty" : left.getAmount() + " " + left.getType()));
			} catch (RuntimeException ex) {
				System.out.println("Usage: hit ATTACKER_LEVEL VICTIM_LEVEL WEAPON SLOT ITEM AMOUNT DAMAGE (" + ex + ")");
			}
		}
	}
}
