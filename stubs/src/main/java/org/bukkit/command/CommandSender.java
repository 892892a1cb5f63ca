// Stand-in for the Minecraft server's API (org.bukkit), not the server: whoever runs a command.
package org.bukkit.command;

public interface CommandSender {
}
