// Stand-in for the Minecraft server's API (org.bukkit), not the server: the one entity type the plugin checks.
package org.bukkit.entity;

public enum EntityType {
	ARROW
}
