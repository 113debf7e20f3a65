// Stand-in for the Bukkit API: a player, with the state that the server sets and the plugin reads and changes.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	public int level;
	public double health = 20;
	public ItemStack itemInHand = new ItemStack(Material.AIR, 0);
	public final Set<String> permissions = new HashSet<>();
	public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	public final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(Location location) {
		super(location);
	}

	public int getLevel() {
		return level;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	/**
	 * Health just drops, past zero too (the test expects -38), unlike Bukkit, which stops health
	 * at zero.
	 */
	public void damage(double amount) {
		health -= amount;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}
}
