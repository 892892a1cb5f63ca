// Stand-in for the Minecraft server's API (org.bukkit), not the server: a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	boolean isEnabled();
}
