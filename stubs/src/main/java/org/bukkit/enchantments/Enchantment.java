// Stand-in for the Minecraft server's API (org.bukkit), not the server: the enchantment the menus use for a glint.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_FALL
}
