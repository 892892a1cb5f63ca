// Stand-in for the Minecraft server's API (org.bukkit), not the server: what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
