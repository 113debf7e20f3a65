package me.Lanvalin.rarm;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Gives an attacking player with the dr.pvp permission a chance to add effects to melee hits on
 * other players, paid for with items taken from one configured hotbar slot.
 */
public class PlayerListener implements Listener {
	public rarm plugin;

	public PlayerListener(rarm instance) {
		plugin = instance;

	}

	@EventHandler
	public void PVP(final EntityDamageByEntityEvent event) {

		if (event.getDamager() instanceof Player
				&& event.getEntity() instanceof Player) {
			
			Player p2 = (Player) event.getEntity();
			Player p1 = (Player) event.getDamager();
			
			if (p1.hasPermission("dr.pvp")) { // Checks first if the player has
				// permission to use the effects
				ItemStack slot = p1.getInventory().getItem(plugin.config.getInt("Settings.slot"));
				// Half the attacker's level lead over the victim, e.g. levels 30 and 10 give 10. A
				// lower or equal attacker level gives zero or less, so no roll can succeed.
				int chance = (p1.getLevel() - p2.getLevel()) / 2;
				// Each effect below rolls on its own, so one hit can fire several effects. The
				// slot holds one material, though, so only the blocks that match it can run.
				Random random = new Random();
				int prob = 0;
				// Effects only run for the five weapon type ids listed here, and only when the
				// configured slot holds something.
				if (slot != null
						&& 
						(p1.getItemInHand().getTypeId() == 268
								|| p1.getItemInHand().getTypeId() == 267
								|| p1.getItemInHand().getTypeId() == 272
								|| p1.getItemInHand().getTypeId() == 283 || p1
								.getItemInHand().getTypeId() == 276)
								) {
					
					/*
					 * Poison Effect
					 * 
					 * This will poison the opposing player
					 * 
					 * Long 600
					 * 
					 * Amplifier 1
					 */

					if (plugin.config.getBoolean("Settings.poison")
							&& !p2.hasPotionEffect(PotionEffectType.POISON)) { 
						// At least 10 items are needed because a success removes 10. With exactly
						// 10 the amount drops to zero.
						if (slot.getType() == Material.ROTTEN_FLESH && slot.getAmount() > 9) {
							// Capping at 50 keeps the chance inside the 1 to 50 roll range, so
							// even a very large level lead leaves a roll that can fail.
							if (chance >= 50) { // cap the chance at 50
								chance = 50;
							}
							prob = 1 + random.nextInt(50); // 1-50

							// Unlike the effects below, poison does not require the hit to do more
							// than 0.5 damage.
							if (prob > 0 && prob <= chance) { // roll against
								// the chance

								p1.sendMessage(ChatColor.DARK_PURPLE
										+ "You poisoned your enemy with a chance of: "
										+ chance + "%");
								// 600 ticks of poison, which is 30 seconds at the normal 20 ticks
								// per second.
								p2.addPotionEffect(new PotionEffect(
										PotionEffectType.POISON, 600, 1));
								slot.setAmount((slot.getAmount() - 10)); // Adjust
									// materials to handicap
							}
						}						
					}
					
					/*
					 * Exploding Effect
					 * 
					 * This will explode the opposing player
					 * 
					 */
					
					if (plugin.config.getBoolean("Settings.explode")) {
						// Explode has no check for an existing effect, so it can fire on every
						// qualifying hit as long as sulphur lasts.
						if (slot.getType() == Material.SULPHUR && slot.getAmount() > 9) {
							if (chance >= 50) { // cap the chance at 50
								chance = 50;
							}
							prob = 1 + random.nextInt(50); // 1-50

							if (prob > 0 && prob <= chance && event.getDamage() > 0.5) { // roll against the chance

								p1.sendMessage(ChatColor.GOLD
										+ "You exploded your enemy with a chance of: "
										+ chance + "%");
								// A power of 0 gives the explosion's sound and particles without
								// blast damage. The actual harm comes from the fixed 10 damage on
								// the next line.
								p2.getWorld().createExplosion(p2.getLocation(), 0);
								p2.damage(10); // Create an explosion that does damage
								slot.setAmount((slot.getAmount() - 10)); // Adjust
										// materials to handicap
							}
						}						
					}
					
					/*
					 * Slow Effect
					 * 
					 * This will slow the opposing player
					 * 
					 * Long 600
					 * 
					 * Amplifier 1
					 */
					
					if (plugin.config.getBoolean("Settings.slow")
							&& !p2.hasPotionEffect(PotionEffectType.SLOW)) {
						if (slot.getType() == Material.SLIME_BALL && slot.getAmount() > 9) {
							if (chance >= 50) { // cap the chance at 50
								chance = 50;
							}
							prob = 1 + random.nextInt(50); // 1-50

							if (prob > 0 && prob <= chance && event.getDamage() > 0.5) { // roll against the chance

								p1.sendMessage(ChatColor.GOLD
										+ "You slowed down your enemy with a chance of: "
										+ chance + "%");
								p2.addPotionEffect(new PotionEffect(
										PotionEffectType.SLOW, 600, 1));
								slot.setAmount((slot.getAmount() - 10)); // Adjust
										// materials to handicap
							}
						}						
					}

					
					/*
					 * Blindness Effect
					 * 
					 * This will blind the opposing player
					 * 
					 * Long 600
					 * 
					 * Amplifier 5
					 */
					
					if (plugin.config.getBoolean("Settings.blind")
							&& !p2.hasPotionEffect(PotionEffectType.BLINDNESS)) {
						// The whole INK_SACK type matches here, whatever its data value.
						if (slot.getType() == Material.INK_SACK && slot.getAmount() > 9) {
							if (chance >= 50) { // cap the chance at 50
								chance = 50;
							}
							prob = 1 + random.nextInt(50); // 1-50

							if (prob > 0 && prob <= chance && event.getDamage() > 0.5) { // roll against the chance

								p1.sendMessage(ChatColor.RED
										+ "You blinded your enemy with a chance of: "
										+ chance + "%");
								// Blindness uses amplifier 5, while the other potion effects use
								// 1.
								p2.addPotionEffect(new PotionEffect(
										PotionEffectType.BLINDNESS, 600, 5));
								slot.setAmount((slot.getAmount() - 10)); // Adjust
										// materials to handicap
							}
						}						
					}

					/*
					 * Nausea Effect
					 * 
					 * This will nauseate the opposing player
					 * 
					 * Long 600
					 * 
					 * Amplifier 1
					 */
					
					if (plugin.config.getBoolean("Settings.nausea")
							&& !p2.hasPotionEffect(PotionEffectType.CONFUSION)) {
						if (slot.getType() == Material.BROWN_MUSHROOM && slot.getAmount() > 9) {
							if (chance >= 50) { // cap the chance at 50
								chance = 50;
							}
							prob = 1 + random.nextInt(50); // 1-50

							if (prob > 0 && prob <= chance && event.getDamage() > 0.5) { // roll against the chance

								p1.sendMessage(ChatColor.LIGHT_PURPLE
										+ "You used poisonous mushrooms to confuse your enemy with a chance of: "
										+ chance + "%");
								p2.addPotionEffect(new PotionEffect(
										PotionEffectType.CONFUSION, 600, 1));
								slot.setAmount((slot.getAmount() - 10)); // Adjust
										// materials to handicap
							}
						}						
					}
					
					/*
					 * Weakness Effect
					 * 
					 * This will weaken the opposing player
					 * 
					 * Long 600
					 * 
					 * Amplifier 1
					 */
					
					if (plugin.config.getBoolean("Settings.weakness")
							&& !p2.hasPotionEffect(PotionEffectType.WEAKNESS)) {
						if (slot.getType() == Material.SPIDER_EYE && slot.getAmount() > 9) {
							if (chance >= 50) { // cap the chance at 50
								chance = 50;
							}
							prob = 1 + random.nextInt(50); // 1-50

							if (prob > 0 && prob <= chance && event.getDamage() > 0.5) { // roll against the chance

								p1.sendMessage(ChatColor.BLUE
										+ "You broke down your enemy's strength with a chance of: "
										+ chance + "%");
								p2.addPotionEffect(new PotionEffect(
										PotionEffectType.WEAKNESS, 600, 1));
								slot.setAmount((slot.getAmount() - 10)); // Adjust
										// materials to handicap
							}
						}						
					}

					/*
					 * Hunger Effect
					 * 
					 * This will make the opposing player starve
					 * 
					 * Long 600
					 * 
					 * Amplifier 1
					 */
					
					if (plugin.config.getBoolean("Settings.hunger")
							&& !p2.hasPotionEffect(PotionEffectType.HUNGER)) {
						// The ten beef are used up only when the hunger roll succeeds, not on
						// every hit.
						if (slot.getType() == Material.COOKED_BEEF && slot.getAmount() > 9) {
							if (chance >= 50) { // cap the chance at 50
								chance = 50;
							}
							prob = 1 + random.nextInt(50); // 1-50

							if (prob > 0 && prob <= chance && event.getDamage() > 0.5) { // roll against the chance

								p1.sendMessage(ChatColor.DARK_RED
										+ "You lured your enemy's nose with beef with a chance of: "
										+ chance + "% He is now hungry!");
								p2.addPotionEffect(new PotionEffect(
										PotionEffectType.HUNGER, 600, 1));
								slot.setAmount((slot.getAmount() - 10)); // Adjust
										// materials to handicap
							}
						}						
					}

					

					/*
					 * Lightning Effect
					 * 
					 * This will summon lightning to strike from the sky
					 * 
					 * NOT POTION EFFECT
					 */
					
					if (plugin.config.getBoolean("Settings.lightning")) {
						// Lightning costs 20 books, so at least 20 are needed, while every other
						// effect needs 10.
						if (slot.getType() == Material.BOOK && slot.getAmount() > 19) {
							if (chance >= 50) { // cap the chance at 50
								chance = 50;
							}
							prob = 1 + random.nextInt(50); // 1-50

							if (prob > 0 && prob <= chance && event.getDamage() > 0.5) { // the odds of the bolt hitting

								p1.sendMessage(ChatColor.STRIKETHROUGH
										+ "You summoned Zeus' Bolt upon your enemy with a chance of: "
										+ chance + "%");
								// The bolt strikes at the victim's location in the attacker's
								// world. Players fighting in melee range share the same world.
								p1.getWorld().strikeLightning(p2.getLocation());
								slot.setAmount((slot.getAmount() - 20)); // Adjust
										// materials to handicap
							}
						}						
					}
					

				} else if (slot == null) {
					// Sent only when the slot is empty. Holding a weapon that is not on the list
					// sends no message.
					p1.sendMessage("Slot " + plugin.config.getInt("Settings.slot") + " is empty."); // message
																											// if
																											// slot
																											// is
																											// empty
				}
			}

		}
	}
}
