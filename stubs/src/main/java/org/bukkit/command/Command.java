// Stand-in for the Minecraft server's API (org.bukkit), not the server: a command by its declared name.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
