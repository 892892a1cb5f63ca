// Stand-in for the Minecraft server's API (org.bukkit), not the server: holds the plugin manager and
// hands a typed command line to the executor of the plugin command that plugin.yml declares.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager(this);

	// The newest server is the one that Bukkit answers for.
	public Server() {
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// commandLine is what follows the '/'. False when no plugin declares the command.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = ((JavaPlugin) plugin).getCommand(label);
			if (command != null && command.getExecutor() != null) {
				command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
				return true;
			}
		}
		return false;
	}
}
