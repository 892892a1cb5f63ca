// Stand-in for the Minecraft server's API (org.bukkit), not the server: what runs a command.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
