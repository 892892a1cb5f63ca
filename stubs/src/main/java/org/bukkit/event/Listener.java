// Stand-in for the Minecraft server's API (org.bukkit), not the server: a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
