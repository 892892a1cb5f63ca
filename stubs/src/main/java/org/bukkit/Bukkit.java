// Stand-in for the Minecraft server's API (org.bukkit), not the server: the static door to the server in this process.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	static void setServer(Server s) {
		server = s;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	// The plugin always passes null as the holder.
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
