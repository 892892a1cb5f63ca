// Stand-in for the Minecraft server's API (org.bukkit), not the server: the sound the plugin plays.
package org.bukkit;

public enum Sound {
	ENTITY_EXPERIENCE_ORB_TOUCH
}
