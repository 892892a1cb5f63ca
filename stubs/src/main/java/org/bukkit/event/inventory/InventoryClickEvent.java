// Stand-in for the Minecraft server's API (org.bukkit), not the server: a player clicks a raw slot of the
// window of the inventory he has open: slots 0 to size-1 are that inventory's, the next ones his own
// inventory's, shown below it. An empty slot has no current item.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player whoClicked;
	private final Inventory inventory;
	private final Inventory clickedInventory;
	private final ItemStack currentItem;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		boolean top = rawSlot < inventory.getSize();
		this.clickedInventory = top ? inventory : whoClicked.getInventory();
		this.currentItem = clickedInventory.getItem(top ? rawSlot : rawSlot - inventory.getSize());
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	// The inventory he has open, whichever one the clicked slot belongs to.
	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public InventoryAction getAction() {
		return currentItem == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
