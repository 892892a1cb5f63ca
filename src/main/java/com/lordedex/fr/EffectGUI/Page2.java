/*
 * Builds the second page of a chest-style effect menu and handles clicks on it, with each button
 * switching one boolean key in the plugin config. onInventory2 makes a fresh 45-slot inventory on
 * every call. Seven effect buttons show the current value of their key in lore text and glow when
 * it is on. onInventoryPage2 finds this page by its title and acts on the material of the clicked
 * item. On a permitted toggle it flips the key, saves, reloads and reopens a rebuilt page so the
 * buttons show the new state; two other buttons go to the main menu or close the page.
 */
package com.lordedex.fr.EffectGUI;

import com.lordedex.fr.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The click handler only runs once an instance is registered as a Bukkit listener; onInventory2 is
 * static and needs no instance.
 */
public class Page2 implements Listener {

	
	/**
	 * Reads the config and language text at call time, so the returned page is a snapshot and goes
	 * stale if a key changes while it is open.
	 */
	@SuppressWarnings("deprecation")
	public static Inventory onInventory2() {
		// 45 slots make five rows of nine; the title must stay equal to the string checked in
		// onInventoryPage2, which finds this page by name alone.
		Inventory GUIeffectpage2 = Bukkit.createInventory(null, 45, "Effect Page 2");
		
		// One filler stack is put in many slots; setItem stores a copy per slot in Bukkit, so
		// sharing it here has no side effects.
		ItemStack separation = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta separationm = separation.getItemMeta();
		separationm.setDisplayName("§r");
		separation.setItemMeta(separationm);
		
		
		ItemStack main = new ItemStack(Material.SLIME_BALL);
		ItemMeta mainm = main.getItemMeta();
		mainm.setDisplayName("§aMain Page");
		// Adding an enchantment and hiding it with HIDE_ENCHANTS gives the item a glint without
		// showing enchantment text; true allows any level.
		mainm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
		mainm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		main.setItemMeta(mainm);
		
		
		//Page 2
		ItemStack diamondblockeffect =  new ItemStack(Material.DIAMOND_BLOCK);
		ItemMeta diamondblockeffectm = diamondblockeffect.getItemMeta();
			diamondblockeffectm.setDisplayName(Main.getLanguageFileColorAndString("DiamondBlockEffect"));
			List<String> diamondblocklore = new ArrayList<>();
			// The first lore line reads, for example, "<Currently-Description>:
			// <True-Description>" when DiamondBlockEffect is true.
			diamondblocklore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("DiamondBlockEffect"));
			diamondblocklore.add(Main.getLanguageFileColorAndString("Warn-Old-Effect-Description"));
			diamondblockeffectm.setLore(diamondblocklore);
				// The glint uses the same key as the lore, so a glowing button always shows the
				// true text.
				if (Main.getInstance().getConfig().getBoolean("DiamondBlockEffect")) {
					diamondblockeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
					diamondblockeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
			diamondblockeffect.setItemMeta(diamondblockeffectm);
			
		// Same pattern as the diamond button: name, current value, warning line and a glint when
		// GoldBlockEffect is on.
		ItemStack goldblockeffect =  new ItemStack(Material.GOLD_BLOCK);
		ItemMeta goldblockeffectm = goldblockeffect.getItemMeta();
			goldblockeffectm.setDisplayName(Main.getLanguageFileColorAndString("GoldBlockEffect"));
			List<String> goldblocklore = new ArrayList<>();
			goldblocklore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("GoldBlockEffect"));
			goldblocklore.add(Main.getLanguageFileColorAndString("Warn-Old-Effect-Description"));
			goldblockeffectm.setLore(goldblocklore);
				if (Main.getInstance().getConfig().getBoolean("GoldBlockEffect")) {
					goldblockeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
					goldblockeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
			goldblockeffect.setItemMeta(goldblockeffectm);
			
			ItemStack redstoneblockeffect =  new ItemStack(Material.REDSTONE_BLOCK);
			ItemMeta redstoneblockeffectm = redstoneblockeffect.getItemMeta();
				redstoneblockeffectm.setDisplayName(Main.getLanguageFileColorAndString("RedstoneBlockEffect"));
				List<String> redstoneblocklore = new ArrayList<>();
				redstoneblocklore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("RedstoneBlockEffect"));
				redstoneblocklore.add(Main.getLanguageFileColorAndString("Warn-Old-Effect-Description"));
				redstoneblockeffectm.setLore(redstoneblocklore);
					if (Main.getInstance().getConfig().getBoolean("RedstoneBlockEffect")) {
						redstoneblockeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
						redstoneblockeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					}
				redstoneblockeffect.setItemMeta(redstoneblockeffectm);
				
		ItemStack emeraldblockeffect =  new ItemStack(Material.EMERALD_BLOCK);
		ItemMeta emeraldblockeffectm = emeraldblockeffect.getItemMeta();
			emeraldblockeffectm.setDisplayName(Main.getLanguageFileColorAndString("EmeraldBlockEffect"));
			List<String> emeraldblocklore = new ArrayList<>();
			emeraldblocklore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("EmeraldBlockEffect"));
			emeraldblocklore.add(Main.getLanguageFileColorAndString("Warn-Old-Effect-Description"));
			emeraldblockeffectm.setLore(emeraldblocklore);
				if (Main.getInstance().getConfig().getBoolean("EmeraldBlockEffect")) {
					emeraldblockeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
					emeraldblockeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				emeraldblockeffect.setItemMeta(emeraldblockeffectm);
				
				
		ItemStack anvileffect =  new ItemStack(Material.ANVIL);
		ItemMeta anvileffectm = anvileffect.getItemMeta();
			anvileffectm.setDisplayName(Main.getLanguageFileColorAndString("AnvilEffect"));
			List<String> anvillore = new ArrayList<>();
			anvillore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("AnvilEffect"));
			anvillore.add(Main.getLanguageFileColorAndString("Warn-Old-Effect-Description"));
			anvileffectm.setLore(anvillore);
				if (Main.getInstance().getConfig().getBoolean("AnvilEffect")) {
					anvileffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
					anvileffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				anvileffect.setItemMeta(anvileffectm);
				
		// The material here must match the one checked in the click handler, because buttons are
		// found by type, not by slot.
		ItemStack bedrockeffect =  new ItemStack(Material.BEDROCK);
		ItemMeta bedrockeffectm = bedrockeffect.getItemMeta();
			bedrockeffectm.setDisplayName(Main.getLanguageFileColorAndString("BedrockEffect"));
			List<String> bedrocklore = new ArrayList<>();
			bedrocklore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("BedrockEffect"));
			bedrocklore.add(Main.getLanguageFileColorAndString("Warn-Old-Effect-Description"));
			bedrockeffectm.setLore(bedrocklore);
				if (Main.getInstance().getConfig().getBoolean("BedrockEffect")) {
					bedrockeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
					bedrockeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				bedrockeffect.setItemMeta(bedrockeffectm);		
				
		
		ItemStack dirtblockeffect =  new ItemStack(Material.DIRT);
		ItemMeta dirtblockeffectm = dirtblockeffect.getItemMeta();
			dirtblockeffectm.setDisplayName(Main.getLanguageFileColorAndString("DirtBlockEffect"));
			List<String> dirtblocklore = new ArrayList<>();
			dirtblocklore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("DirtBlockEffect"));
			dirtblocklore.add(Main.getLanguageFileColorAndString("Warn-Old-Effect-Description"));
			dirtblockeffectm.setLore(dirtblocklore);
				if (Main.getInstance().getConfig().getBoolean("DirtBlockEffect")) {
					dirtblockeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
					dirtblockeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
				dirtblockeffect.setItemMeta(dirtblockeffectm);
				
				//Soon
				ItemStack soon = new ItemStack(Material.CACTUS);
				// Placeholder item; clicking it only closes the page.
				ItemMeta soonm = soon.getItemMeta();
				
				soonm.setDisplayName(Main.getLanguageFileColorAndString("Soon-Effect"));
				soon.setItemMeta(soonm);
		
		// Row 0, slots 0 to 8, is all filler.
		GUIeffectpage2.setItem(0, separation);
		GUIeffectpage2.setItem(1, separation);
		GUIeffectpage2.setItem(2, separation);
		GUIeffectpage2.setItem(3, separation);
		GUIeffectpage2.setItem(4, separation);
		GUIeffectpage2.setItem(5, separation);
		GUIeffectpage2.setItem(6, separation);
		GUIeffectpage2.setItem(7, separation);
		GUIeffectpage2.setItem(8, separation);
		// Slots 9 and 17 frame row 1, which holds the seven effect buttons in slots 10 to 16.
		GUIeffectpage2.setItem(9, separation);
		GUIeffectpage2.setItem(17, separation);
		GUIeffectpage2.setItem(18, separation);
		// Row 2 is framed by slots 18 and 26, with slots 19 to 25 all placeholders.
		GUIeffectpage2.setItem(19, soon);
		GUIeffectpage2.setItem(20, soon);
		GUIeffectpage2.setItem(21, soon);
		GUIeffectpage2.setItem(22, soon);
		GUIeffectpage2.setItem(23, soon);
		GUIeffectpage2.setItem(24, soon);
		GUIeffectpage2.setItem(25, soon);
		GUIeffectpage2.setItem(26, separation);
		GUIeffectpage2.setItem(27, separation);
		GUIeffectpage2.setItem(28, separation);
		GUIeffectpage2.setItem(29, separation);
		GUIeffectpage2.setItem(30, separation);
		GUIeffectpage2.setItem(31, separation);
		GUIeffectpage2.setItem(32, separation);
		GUIeffectpage2.setItem(33, separation);
		GUIeffectpage2.setItem(34, separation);
		GUIeffectpage2.setItem(35, separation);
		// Slot 37 is left out of the filler run, so the main-page button set below is not
		// overwritten.
		GUIeffectpage2.setItem(36, separation);
		GUIeffectpage2.setItem(38, separation);
		GUIeffectpage2.setItem(39, separation);
		GUIeffectpage2.setItem(40, separation);
		GUIeffectpage2.setItem(41, separation);
		GUIeffectpage2.setItem(42, separation);
		GUIeffectpage2.setItem(43, separation);
		GUIeffectpage2.setItem(44, separation);
		GUIeffectpage2.setItem(37, main);
		
		GUIeffectpage2.setItem(10, diamondblockeffect);
		GUIeffectpage2.setItem(11, goldblockeffect);
		GUIeffectpage2.setItem(12, redstoneblockeffect);
		GUIeffectpage2.setItem(13, emeraldblockeffect);
		GUIeffectpage2.setItem(14, anvileffect);
		GUIeffectpage2.setItem(15, bedrockeffect);
		GUIeffectpage2.setItem(16, dirtblockeffect);
				
		return GUIeffectpage2;
	}

	/**
	 * Each branch is a separate if, but at most one material can match, so a click runs at most
	 * one action.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	private void onInventoryPage2(InventoryClickEvent e) {
		// The cast assumes only players click inventories, which holds for the usual server
		// entities that open them.
		Player p = (Player) e.getWhoClicked();

		// Matching the title from onInventory2 limits this handler to this page; any other
		// inventory with the same title would be handled too.
		if (e.getInventory().getName().equals("Effect Page 2") && e.getAction() != null) {
			if (e.getCurrentItem() != null) {
				// Cancelling before the clicked-inventory check stops items being taken from or
				// moved into the page, including shift-clicks from the player's own inventory.
				e.setCancelled(true);
				// A click in the player's own inventory below the page is only cancelled.
				if (!e.getInventory().equals(e.getClickedInventory())) return;
				// Without the permission the click stays cancelled and nothing changes; the same
				// holds for each effect button below.
				if (e.getCurrentItem().getType().equals(Material.REDSTONE_BLOCK)
						&& p.hasPermission("lordedex.redstoneblock")) {
							// Flips the key; a missing key reads as false, unless the config's
							// defaults set it, so the first click sets it to true.
							if (Main.getInstance().getConfig().getBoolean("RedstoneBlockEffect")) {
								Main.getInstance().getConfig().set("RedstoneBlockEffect", false);
								
							} else {
								Main.getInstance().getConfig().set("RedstoneBlockEffect", true);
							}
							// Saving must come before reloading, since reloadConfig reads the file
							// again and would drop a change that was not saved.
							Main.getInstance().saveConfig();
							Main.getInstance().reloadConfig();
							// Opening a rebuilt page makes the lore and glint match the new value,
							// for example diamond true, click, key false, reopened button without
							// glint and with the false text.
							p.openInventory(onInventory2());
				}
				if (e.getCurrentItem().getType().equals(Material.DIAMOND_BLOCK)
						&& p.hasPermission("lordedex.diamondblock")) {
							if (Main.getInstance().getConfig().getBoolean("DiamondBlockEffect")) {
								Main.getInstance().getConfig().set("DiamondBlockEffect", false);
								
							} else {
								Main.getInstance().getConfig().set("DiamondBlockEffect", true);
							}
							Main.getInstance().saveConfig();
							Main.getInstance().reloadConfig();
							p.openInventory(onInventory2());
				}
				// Toggles GoldBlockEffect in the same save, reload and reopen order.
				if (e.getCurrentItem().getType().equals(Material.GOLD_BLOCK)
						&& p.hasPermission("lordedex.goldblock")) {
							if (Main.getInstance().getConfig().getBoolean("GoldBlockEffect")) {
								Main.getInstance().getConfig().set("GoldBlockEffect", false);
								
							} else {
								Main.getInstance().getConfig().set("GoldBlockEffect", true);
							}
							Main.getInstance().saveConfig();
							Main.getInstance().reloadConfig();
							p.openInventory(onInventory2());
				}
				if (e.getCurrentItem().getType().equals(Material.EMERALD_BLOCK)
						&& p.hasPermission("lordedex.emeraldblock")) {
							if (Main.getInstance().getConfig().getBoolean("EmeraldBlockEffect")) {
								Main.getInstance().getConfig().set("EmeraldBlockEffect", false);
								
							} else {
								Main.getInstance().getConfig().set("EmeraldBlockEffect", true);
							}
							Main.getInstance().saveConfig();
							Main.getInstance().reloadConfig();
							p.openInventory(onInventory2());
				}
				// Toggles AnvilEffect; the anvil item is only matched inside this page because of
				// the clicked-inventory check above.
				if (e.getCurrentItem().getType().equals(Material.ANVIL)
						&& p.hasPermission("lordedex.anvil")) {
							if (Main.getInstance().getConfig().getBoolean("AnvilEffect")) {
								Main.getInstance().getConfig().set("AnvilEffect", false);
								
							} else {
								Main.getInstance().getConfig().set("AnvilEffect", true);
							}
							Main.getInstance().saveConfig();
							Main.getInstance().reloadConfig();
							p.openInventory(onInventory2());
				}
				
				if (e.getCurrentItem().getType().equals(Material.BEDROCK)
						&& p.hasPermission("lordedex.bedrock")) {
							if (Main.getInstance().getConfig().getBoolean("BedrockEffect")) {
								Main.getInstance().getConfig().set("BedrockEffect", false);
								
							} else {
								Main.getInstance().getConfig().set("BedrockEffect", true);
							}
							Main.getInstance().saveConfig();
							Main.getInstance().reloadConfig();
							p.openInventory(onInventory2());
				}
				
				// The dirt button uses the key DirtBlockEffect and the permission
				// lordedex.dirtblock.
				if (e.getCurrentItem().getType().equals(Material.DIRT)
						&& p.hasPermission("lordedex.dirtblock")) {
							if (Main.getInstance().getConfig().getBoolean("DirtBlockEffect")) {
								Main.getInstance().getConfig().set("DirtBlockEffect", false);
								
							} else {
								Main.getInstance().getConfig().set("DirtBlockEffect", true);
							}
							Main.getInstance().saveConfig();
							Main.getInstance().reloadConfig();
							p.openInventory(onInventory2());
				}
				
				if (e.getCurrentItem().getType().equals(Material.SLIME_BALL)) {
					// The main menu is built before this page is closed, then opened in its place.
					Inventory GUIeffect = GUI.onMainInventory(p);
					p.closeInventory();
					p.openInventory(GUIeffect);
				}
				
				// The placeholder only closes the page and changes no config.
				if (e.getCurrentItem().getType().equals(Material.CACTUS)) {
					p.closeInventory();
				}	
			}
		}
	}

	/**
	 * Turns a config key into the language text for true or false, used in the lore of each effect
	 * button.
	 */
	private static String getBoolean(String path) {
		if (Main.getInstance().getConfig().getBoolean(path)) {
			return Main.getLanguageFileColorAndString("True-Description");
		}else {
			return Main.getLanguageFileColorAndString("False-Description");
		}
	}
}
