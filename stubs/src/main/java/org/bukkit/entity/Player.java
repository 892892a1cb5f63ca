// Stand-in for the Minecraft server's API (org.bukkit), not the server: one online player. What the
// game would show him (inventories, messages, sounds) is printed and kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.projectiles.ProjectileSource;

public class Player implements CommandSender, ProjectileSource {

	private final Location location;
	private final Set<String> permissions = new HashSet<>();
	private boolean op;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;
	private final List<String> messages = new ArrayList<>();
	private final List<Sound> sounds = new ArrayList<>();

	public Player(Location location) {
		this.location = location;
	}

	// An operator holds every node, as a server gives nodes that plugin.yml does not declare.
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("[player] inventory opened: " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				System.out.println("  " + slot + " " + item.getType() + " name=" + meta.getDisplayName()
						+ (meta.getLore() == null ? "" : " lore=" + meta.getLore()) + (meta.hasEnchants() ? " (enchanted)" : ""));
			}
		}
	}

	public void closeInventory() {
		if (openInventory != null) {
			System.out.println("[player] inventory closed: " + openInventory.getName());
			openInventory = null;
		}
	}

	// His own inventory, shown below the one he has open.
	public Inventory getInventory() {
		return inventory;
	}

	// null when no inventory is open.
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		System.out.println("[player] sound " + sound);
	}

	public List<Sound> getSounds() {
		return sounds;
	}

	public Location getLocation() {
		return location;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[player] message: " + message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
