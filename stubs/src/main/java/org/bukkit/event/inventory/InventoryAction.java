// Stand-in for the Minecraft server's API (org.bukkit), not the server: what a click does.
package org.bukkit.event.inventory;

public enum InventoryAction {
	NOTHING, PICKUP_ALL
}
