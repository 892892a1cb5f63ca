// Stand-in for the Minecraft server's API (org.bukkit), not the server: the effects the plugin plays.
package org.bukkit;

public enum Effect {
	CLOUD, COLOURED_DUST, ENDER_SIGNAL, FLAME, HAPPY_VILLAGER, LARGE_SMOKE, LAVA_POP, MAGIC_CRIT, NOTE, PORTAL,
	SLIME, SPLASH, STEP_SOUND, TILE_BREAK, WITCH_MAGIC
}
