// Stand-in for the Minecraft server's API (org.bukkit), not the server: the skeleton skull comes first,
// so its ordinal, the skull item's damage value, is 0.
package org.bukkit;

public enum SkullType {
	SKELETON
}
