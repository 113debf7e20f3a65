// Stand-in for the Bukkit API: a world that keeps what happened in it, in order.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Bukkit's World carries these out; this one only records them as text.
 */
public class World {
	public final List<String> happened = new ArrayList<>();

	public void createExplosion(Location location, float power) {
		happened.add("Explosion of power " + power + " at " + location);
	}

	public void strikeLightning(Location location) {
		happened.add("Lightning at " + location);
	}
}
