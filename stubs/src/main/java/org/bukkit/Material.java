// Stand-in for the Bukkit API: the materials the plugin and the stand-in server use, with their classic type ids.
package org.bukkit;

public enum Material {
	AIR(0), BROWN_MUSHROOM(39), IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272), DIAMOND_SWORD(276), STICK(280),
	GOLD_SWORD(283), SULPHUR(289), BOOK(340), SLIME_BALL(341), INK_SACK(351), COOKED_BEEF(364), ROTTEN_FLESH(367),
	SPIDER_EYE(375);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
