/*
 * Checks the rarm plugin through the stub server. Each test starts with a newly enabled plugin in
 * its own temporary folder, plus an attacker at level 110 holding a diamond sword with dr.pvp and
 * a victim at level 0 one block away. Server.hit fires the damage event at the plugin before
 * lowering the victim's health. Tests then read the results from the config, the victim's effects
 * and health, the world log, the attacker's messages and the slot stack.
 */
package me.Lanvalin.rarm;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RarmTest {
	/**
	 * This is what the plugin answers to dr, dr help and a bare dr slot. Each time the server then
	 * adds the usage line from plugin.yml, which it does only when onCommand returns false.
	 */
	static final String HELP = "Toggable: Poison, Explode, Slow, Blind, Nausea, Weakness, Hunger, Lightning, Slot";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server = new Server();
	World world = new World();
	Player attacker = new Player(new Location(world, 0, 64, 0));
	Player victim = new Player(new Location(world, 1, 64, 0));
	List<String> answers = new ArrayList<>();
	rarm plugin;

	@Before
	public void enable() throws Exception {
		// The data folder becomes root/rarm, named by plugin.yml, which is why the first test
		// reads rarm/config.yml.
		plugin = (rarm) server.loadPlugin(folder.getRoot());
		attacker.permissions.add("dr.pvp");
		// Level 110 against the victim's 0 gives the lead the effects need, and one test sets the
		// levels equal to show that nothing then fires.
		attacker.level = 110;
		attacker.itemInHand = new ItemStack(DIAMOND_SWORD, 1);
	}

	/**
	 * Puts a new stack in slot 2, the default slot, and returns that same object, which the stub
	 * inventory stores as is, so its amount shows what the plugin took.
	 */
	ItemStack hit(Material item, int amount, double damage) {
		ItemStack slot = new ItemStack(item, amount);
		attacker.getInventory().setItem(2, slot);
		server.hit(attacker, victim, damage);
		return slot;
	}

	@Test
	public void enableWritesDefaultSettingsAndKeepsThemOnceThere() throws Exception {
		FileConfiguration written = new FileConfiguration();
		written.load(new File(folder.getRoot(), "rarm/config.yml"));
		for (String effect : new String[] {"poison", "explode", "slow", "blind", "nausea", "weakness", "hunger", "lightning"}) {
			assertTrue(effect, written.getBoolean("Settings." + effect));
		}
		assertEquals(2, written.getInt("Settings.slot"));

		// newFolder makes kept/rarm, so loading from kept hands the plugin this folder; the
		// settings written here must survive, with no missing key such as explode added.
		File kept = folder.newFolder("kept", "rarm");
		Files.write(new File(kept, "config.yml").toPath(), "Settings:\n  poison: false\n  slot: 4\n".getBytes());
		new Server().loadPlugin(kept.getParentFile());
		written.load(new File(kept, "config.yml"));
		assertFalse(written.getBoolean("Settings.poison") || written.contains("Settings.explode"));
		assertEquals(4, written.getInt("Settings.slot"));
	}

	@Test
	public void drAnswersHelpTogglesSettingsAndMovesTheSlot() {
		server.dispatchCommand(answers::add, "dr");
		server.dispatchCommand(answers::add, "dr help");
		server.dispatchCommand(answers::add, "dr poison");
		assertFalse(plugin.config.getBoolean("Settings.poison"));
		server.dispatchCommand(answers::add, "dr Poison");
		assertTrue(plugin.config.getBoolean("Settings.poison"));
		// Toggling ignores case: EXPLODE turns explode off, so the sulphur stays at 64, and the
		// next toggle turns it on again, costing 10 of the 64.
		server.dispatchCommand(answers::add, "dr EXPLODE");
		assertEquals(64, hit(SULPHUR, 64, 6).getAmount());
		server.dispatchCommand(answers::add, "dr explode");
		assertEquals(54, hit(SULPHUR, 64, 6).getAmount());

		server.dispatchCommand(answers::add, "dr slot 5");
		attacker.getInventory().setItem(5, new ItemStack(ROTTEN_FLESH, 64));
		server.hit(attacker, victim, 6);
		assertTrue(victim.hasPotionEffect(PotionEffectType.POISON));
		attacker.getInventory().setItem(5, null);
		server.hit(attacker, victim, 6);
		assertEquals("Slot 5 is empty.", attacker.messages.get(attacker.messages.size() - 1));
		// Without a number, slot is answered like help.
		server.dispatchCommand(answers::add, "dr slot");
		String usage = "/dr [poison|explode|slow|blind|nausea|weakness|hunger|lightning|slot N|help]";
		assertEquals(Arrays.asList(HELP, usage, HELP, usage, "Poison on PVP is now disabled", "Poison on PVP is now enabled",
				"Explode on PVP is now disabled", "Explode on PVP is now enabled", "Slot is now 5", HELP, usage), answers);
	}

	@Test
	public void eachItemFiresItsEffect() {
		for (Material item : new Material[] {ROTTEN_FLESH, SLIME_BALL, INK_SACK, BROWN_MUSHROOM, SPIDER_EYE, COOKED_BEEF, SULPHUR}) {
			assertEquals(54, hit(item, 64, 6).getAmount());
		}
		// The book takes its whole stack of 20, while sulphur is the explode item, as the dr
		// explode steps show.
		assertEquals(0, hit(BOOK, 20, 6).getAmount());
		assertEquals("[POISON for 600 ticks, amplifier 1, SLOW for 600 ticks, amplifier 1, BLINDNESS for 600 ticks, amplifier 5, "
				+ "CONFUSION for 600 ticks, amplifier 1, WEAKNESS for 600 ticks, amplifier 1, HUNGER for 600 ticks, amplifier 1]",
				victim.effects.values().toString());
		// Eight hits of 6 bring 20 down to -28, and the further 10 comes from the plugin, since
		// the stub world's explosion and lightning only log.
		assertEquals(20 - 6 * 8 - 10, victim.health, 0);
		assertEquals("[Explosion of power 0.0 at (1.0, 64.0, 0.0), Lightning at (1.0, 64.0, 0.0)]", world.happened.toString());
		assertEquals(8, attacker.messages.size());
		assertEquals("\u00a75You poisoned your enemy with a chance of: 50%", attacker.messages.get(0));
	}

	@Test
	public void noEffectWithoutItemsPermissionSwordPlayerLeadOrSetting() {
		// Each line below must change nothing: 9 is under the 10 an effect costs, and 19 is under
		// the book's 20.
		assertEquals(9, hit(ROTTEN_FLESH, 9, 6).getAmount());
		assertEquals(19, hit(BOOK, 19, 6).getAmount());
		attacker.itemInHand = new ItemStack(STICK, 1);
		hit(ROTTEN_FLESH, 64, 6);
		attacker.itemInHand = new ItemStack(GOLD_SWORD, 1);
		attacker.level = victim.level;
		hit(ROTTEN_FLESH, 64, 6);
		attacker.level = 110;
		plugin.config.set("Settings.poison", false);
		hit(ROTTEN_FLESH, 64, 6);
		plugin.config.set("Settings.poison", true);
		server.hit(new Entity(attacker.getLocation()), victim, 6);
		attacker.permissions.clear();
		hit(ROTTEN_FLESH, 64, 6);
		// With dr.pvp gone, even an empty slot sends no message, unlike in emptySlotIsNamed.
		attacker.getInventory().setItem(2, null);
		server.hit(attacker, victim, 6);
		assertTrue(victim.effects.isEmpty() && world.happened.isEmpty() && attacker.messages.isEmpty());
	}

	@Test
	public void weakHitOnlyPoisonsAndNoEffectIsGivenTwice() {
		// At 0.5 damage only rotten flesh fires an effect.
		hit(SLIME_BALL, 64, 0.5);
		hit(SULPHUR, 64, 0.5);
		hit(BOOK, 64, 0.5);
		assertTrue(victim.effects.isEmpty() && world.happened.isEmpty());
		hit(ROTTEN_FLESH, 64, 0.5);
		assertTrue(victim.hasPotionEffect(PotionEffectType.POISON));

		// A victim who already has poison is not poisoned again: the flesh stays at 64 and the
		// weaker effect is kept.
		victim.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 0));
		assertEquals(64, hit(ROTTEN_FLESH, 64, 6).getAmount());
		assertEquals("[POISON for 100 ticks, amplifier 0]", victim.effects.values().toString());
	}

	@Test
	public void emptySlotIsNamed() {
		attacker.getInventory().setItem(2, null);
		server.hit(attacker, victim, 6);
		assertEquals("[Slot 2 is empty.]", attacker.messages.toString());
	}
}
