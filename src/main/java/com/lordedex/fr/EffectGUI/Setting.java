/*
 * Builds a 45-slot settings menu titled "LordeDex Setting" and reacts to clicks inside it.
 * onSettingInventory reads the active-effect count from EffectActive and the Skeleton and
 * Dispenser config flags to label its buttons. The click handler recognises the menu by its title,
 * cancels the click and then acts on the clicked item's Material. Buttons change the plugin's
 * shared config through Main.getInstance(), then save and reload it. The two toggle buttons reopen
 * a freshly built menu so their lore shows the new value; panes and the redstone counter match no
 * branch and do nothing.
 */
package com.lordedex.fr.EffectGUI;

import com.lordedex.fr.LordeDex.EffectActive;
import com.lordedex.fr.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit only calls onInventorySetting once an instance is registered as a listener;
 * onSettingInventory can be called on any instance.
 */
public class Setting implements Listener {

	// Inventory Setting
	
	public final Inventory onSettingInventory() {
		// Separation
		Inventory GUIsetting = Bukkit.createInventory(null, 45, "LordeDex Setting");	
		// This single ItemStack is placed in every filler slot, and the reset code "§r" as its
		// name leaves its tooltip blank.
		ItemStack separation = new ItemStack(Material.STAINED_GLASS_PANE);		
		ItemMeta separationm = separation.getItemMeta();
		separationm.setDisplayName("§r");
		separation.setItemMeta(separationm);
		
		// Back to main page
		ItemStack main = new ItemStack(Material.SLIME_BALL);
		ItemMeta mainm = main.getItemMeta();
		mainm.setDisplayName("§aMain Page");
		// Pairing a hidden enchantment with HIDE_ENCHANTS makes the item glow without showing any
		// enchantment text.
		mainm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
		mainm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		main.setItemMeta(mainm);
		
		// Effect Active
		ItemStack effectactiveitem = new ItemStack(Material.REDSTONE);
		ItemMeta effectactiveitemm = effectactiveitem.getItemMeta();
		// The count is read once and drives the label colour here and the glow on the activate-all
		// and deactivate-all buttons further down.
		int effectactive = EffectActive.countActiveEffects();
		
		// 0 gives a red label, 1 to 20 a green one, and 21 a green label plus warning lore; a
		// count outside 0 to 21 matches no branch and the item keeps its default name.
		if(effectactive == 0) {
			effectactiveitemm.setDisplayName("§c" + effectactive + " " + Main.getLanguageFileColorAndString("EffectActive-Title"));
		}else if(effectactive <= 20) {
			effectactiveitemm.setDisplayName("§a" + effectactive + " " + Main.getLanguageFileColorAndString("EffectActive-Title"));
		}else if(effectactive == 21) {
			// 21 is the number of effect keys the activate-all and deactivate-all branches write,
			// so this branch means every listed effect is on.
			effectactiveitemm.setDisplayName("§a" + effectactive + " " + Main.getLanguageFileColorAndString("EffectActive-Title"));
			List<String> alleffectlore = new ArrayList<String>();
			alleffectlore.add(Main.getLanguageFileColorAndString("Warning-Description"));
			effectactiveitemm.setLore(alleffectlore);
		}
		
	effectactiveitem.setItemMeta(effectactiveitemm);
		
		// Tous Activer
		ItemStack activeall = new ItemStack(Material.STAINED_GLASS, 1, (short) 5);
		ItemMeta activeallm = activeall.getItemMeta();
		activeallm.setDisplayName(Main.getLanguageFileColorAndString("Active-All"));
		
		// The activate-all button glows only when all 21 effects are already on.
		if(effectactive == 21) {
			activeallm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			activeallm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		
		activeall.setItemMeta(activeallm);
		
		// Tous Désactiver
		ItemStack desactiveall = new ItemStack(Material.BARRIER);
		ItemMeta desactiveallm = desactiveall.getItemMeta();
		desactiveallm.setDisplayName(Main.getLanguageFileColorAndString("Desactive-All"));
		
		// The deactivate-all button glows only when no effect is on.
		if(effectactive == 0) {
			desactiveallm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			desactiveallm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		
		desactiveall.setItemMeta(desactiveallm);
		
		// Save Config
		ItemStack saveconfig = new ItemStack(Material.IRON_BARDING);
		ItemMeta saveconfigm = saveconfig.getItemMeta();
		saveconfigm.setDisplayName(Main.getLanguageFileColorAndString("Save-Config"));
		List<String> saveconfiglore = new ArrayList<String>();
		saveconfiglore.add(Main.getLanguageFileColorAndString("Warning-Extreme-Description"));
		saveconfigm.setLore(saveconfiglore);
		saveconfig.setItemMeta(saveconfigm);
		
		// Reload Config
		ItemStack reloadconfig = new ItemStack(Material.GOLD_BARDING);
		ItemMeta reloadconfigm = reloadconfig.getItemMeta();
		reloadconfigm.setDisplayName(Main.getLanguageFileColorAndString("Reload-Config"));
		reloadconfig.setItemMeta(reloadconfigm);
		
		// Reload Plugin
		ItemStack reloadplugin = new ItemStack(Material.DIAMOND_BARDING);
		ItemMeta reloadpluginm = reloadplugin.getItemMeta();
		reloadpluginm.setDisplayName(Main.getLanguageFileColorAndString("Reload-Plugin"));
		List<String> reloadpluginlore = new ArrayList<String>();
		reloadpluginlore.add(Main.getLanguageFileColorAndString("Warning-Description"));
		reloadpluginm.setLore(reloadpluginlore);
		reloadplugin.setItemMeta(reloadpluginm);
		
		// Head Skeleton
		ItemStack skeletonselector = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.SKELETON.ordinal());
		ItemMeta skeletonselectorm = skeletonselector.getItemMeta();
		skeletonselectorm.setDisplayName(Main.getLanguageFileColorAndString("Active-Skeleton"));
		List<String> skeletonselectorlore = new ArrayList<String>();
		// The lore shows the current flag as coloured text from getBoolean, so it reflects the
		// config at the moment the menu is built.
		skeletonselectorlore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("Skeleton"));
		skeletonselectorm.setLore(skeletonselectorlore);
		skeletonselector.setItemMeta(skeletonselectorm);
		
		//Dispenser Selector
		ItemStack dispenserselector = new ItemStack(Material.DISPENSER);
		ItemMeta dispenserselectorm = dispenserselector.getItemMeta();
		dispenserselectorm.setDisplayName(Main.getLanguageFileColorAndString("Active-Dispenser"));
		List<String> dispenserselectorlore = new ArrayList<String>();
		dispenserselectorlore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("Dispenser"));
		dispenserselectorm.setLore(dispenserselectorlore);
		dispenserselector.setItemMeta(dispenserselectorm);
		
		
		// Slots are numbered row by row, nine per row: row 0 is filled with panes, and the middle
		// rows are edged with panes at slots 9, 17, 18 and 26.
		GUIsetting.setItem(0, separation);
		GUIsetting.setItem(1, separation);
		GUIsetting.setItem(2, separation);
		GUIsetting.setItem(3, separation);
		GUIsetting.setItem(4, separation);
		GUIsetting.setItem(5, separation);
		GUIsetting.setItem(6, separation);
		GUIsetting.setItem(7, separation);
		GUIsetting.setItem(8, separation);
		GUIsetting.setItem(9, separation);
		GUIsetting.setItem(17, separation);
		GUIsetting.setItem(18, separation);
		GUIsetting.setItem(19, separation);
		GUIsetting.setItem(20, separation);
		GUIsetting.setItem(21, separation);
		GUIsetting.setItem(22, separation);
		GUIsetting.setItem(23, separation);
		GUIsetting.setItem(24, separation);
		GUIsetting.setItem(25, separation);
		GUIsetting.setItem(26, separation);
		GUIsetting.setItem(27, separation);
		GUIsetting.setItem(28, separation);
		GUIsetting.setItem(29, separation);
		// Slots 30 to 32 receive panes here, but the later setItem calls replace them with the
		// save, reload-config and reload-plugin buttons; a later setItem on the same slot always
		// wins.
		GUIsetting.setItem(30, separation);
		GUIsetting.setItem(31, separation);
		GUIsetting.setItem(32, separation);
		GUIsetting.setItem(36, separation);
		GUIsetting.setItem(38, separation);
		GUIsetting.setItem(39, separation);
		GUIsetting.setItem(41, separation);
		GUIsetting.setItem(42, separation);
		GUIsetting.setItem(43, separation);
		GUIsetting.setItem(44, separation);
		GUIsetting.setItem(40, separation);
		// The main-page button sits in the bottom row at slot 37, surrounded by panes.
		GUIsetting.setItem(37, main);
		GUIsetting.setItem(30, saveconfig);
		GUIsetting.setItem(31, reloadconfig);
		GUIsetting.setItem(32, reloadplugin);
		GUIsetting.setItem(33, separation);
		GUIsetting.setItem(34, dispenserselector);
		GUIsetting.setItem(35, skeletonselector);
		// Row 1 holds activate-all at slot 10, the effect counter in the centre at slot 13 and
		// deactivate-all at slot 16.
		GUIsetting.setItem(10, activeall);
		GUIsetting.setItem(11, separation);
		GUIsetting.setItem(12, separation);
		GUIsetting.setItem(13, effectactiveitem);
		GUIsetting.setItem(14, separation);
		GUIsetting.setItem(15, separation);
		GUIsetting.setItem(16, desactiveall);
		
		
		
		// A new inventory is built on every call, so each opening reflects the config and effect
		// count as they are at that moment.
		return GUIsetting;
	}
	
	// All in One (Click Inventory)
	
	@EventHandler
	private void onInventorySetting(InventoryClickEvent e) {
		// The cast runs for every inventory click on the server, before the title check.
		Player p = (Player) e.getWhoClicked();		
		// The menu is identified only by its title, so any inventory carrying the same title is
		// handled here too.
		if(e.getInventory().getName().equals("LordeDex Setting")) {
			if(e.getAction() == null) return;
			if (e.getCurrentItem() == null) return;
			// Cancelling before the clicked-inventory check also blocks moving items in the
			// player's own inventory while this menu is open.
			e.setCancelled(true);
			// Returning on clicks in the lower inventory stops a player's own barrier, dispenser
			// or similar item from triggering a menu action.
			if(!e.getInventory().equals(e.getClickedInventory())) return;
			
			// Main Page
			if(e.getCurrentItem().getType().equals(Material.SLIME_BALL)) {
				// The main page is built for this player and opened after this menu is closed.
				Inventory GUIeffect = GUI.onMainInventory(p);
				p.closeInventory();
				p.openInventory(GUIeffect);
			}
			// Désactiver Tous
			if(e.getCurrentItem().getType().equals(Material.BARRIER)) {
				// The menu closes before the permission check, so it closes even when the player
				// is refused.
				p.closeInventory();
				
				if(p.hasPermission("lordedex.removealleffect")) {
					Main.getInstance().getConfig().set("FireEffect", false);
					Main.getInstance().getConfig().set("SmokeEffect", false);
					Main.getInstance().getConfig().set("EnderSignalEffect", false);
					Main.getInstance().getConfig().set("GreenStarEffect", false);
					Main.getInstance().getConfig().set("ColouredDustEffect", false);
					Main.getInstance().getConfig().set("MusicEffect", false);
					Main.getInstance().getConfig().set("LavaEffect", false);
					Main.getInstance().getConfig().set("PortalEffect", false);
					Main.getInstance().getConfig().set("WaterEffect", false);
					Main.getInstance().getConfig().set("MagicEffect", false);
					Main.getInstance().getConfig().set("MagicCritEffect", false);
					Main.getInstance().getConfig().set("SlimeEffect", false);
					Main.getInstance().getConfig().set("BloodEffect", false);
					Main.getInstance().getConfig().set("CloudEffect", false);
					Main.getInstance().getConfig().set("DiamondBlockEffect", false);
					Main.getInstance().getConfig().set("GoldBlockEffect", false);
					Main.getInstance().getConfig().set("RedstoneBlockEffect", false);
					Main.getInstance().getConfig().set("EmeraldBlockEffect", false);
					Main.getInstance().getConfig().set("AnvilEffect", false);
					Main.getInstance().getConfig().set("BedrockEffect", false);
					Main.getInstance().getConfig().set("DirtBlockEffect", false);
					// Saving has to come before reloading: reloadConfig re-reads the file, so
					// reloading first would throw away the 21 values just set.
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
				}else {
					p.sendMessage(Main.getLanguageFileColorAndString("error-no-perm"));
				}
			}
			// Activer Tous
			if(e.getCurrentItem().getType().equals(Material.STAINED_GLASS)) {
				p.closeInventory();
				if(p.hasPermission("lordedex.activealleffect")) {
					Main.getInstance().getConfig().set("FireEffect", true);
					Main.getInstance().getConfig().set("SmokeEffect", true);
					Main.getInstance().getConfig().set("EnderSignalEffect", true);
					Main.getInstance().getConfig().set("GreenStarEffect", true);
					Main.getInstance().getConfig().set("ColouredDustEffect", true);
					Main.getInstance().getConfig().set("MusicEffect", true);
					Main.getInstance().getConfig().set("LavaEffect", true);
					Main.getInstance().getConfig().set("PortalEffect", true);
					Main.getInstance().getConfig().set("WaterEffect", true);
					Main.getInstance().getConfig().set("MagicEffect", true);
					Main.getInstance().getConfig().set("MagicCritEffect", true);
					Main.getInstance().getConfig().set("SlimeEffect", true);
					Main.getInstance().getConfig().set("BloodEffect", true);
					Main.getInstance().getConfig().set("CloudEffect", true);
					Main.getInstance().getConfig().set("DiamondBlockEffect", true);
					Main.getInstance().getConfig().set("GoldBlockEffect", true);
					Main.getInstance().getConfig().set("RedstoneBlockEffect", true);
					Main.getInstance().getConfig().set("EmeraldBlockEffect", true);
					Main.getInstance().getConfig().set("AnvilEffect", true);
					Main.getInstance().getConfig().set("BedrockEffect", true);
					Main.getInstance().getConfig().set("DirtBlockEffect", true);
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
				}else {
					p.sendMessage(Main.getLanguageFileColorAndString("error-no-perm"));
				}
			}
			// Save Config
			if(e.getCurrentItem().getType().equals(Material.IRON_BARDING)) {
				p.closeInventory();
				// This writes whatever config is held in memory to disk, including changes not
				// made through this menu.
				Main.getInstance().saveConfig();
				System.out.println("[LordeDex] Saving...");
				
			}
			// Toggle skeleton / dispenser support
			if(e.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
				// Bukkit's getBoolean returns false for a missing key, so a missing Skeleton key
				// is written as true on the first click.
				if(Main.getInstance().getConfig().getBoolean("Skeleton") == true) {
					Main.getInstance().getConfig().set("Skeleton", false);
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
				}else if (Main.getInstance().getConfig().getBoolean("Skeleton") == false) {
					Main.getInstance().getConfig().set("Skeleton", true);
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
				}
				// Opening a new inventory replaces the current view without an explicit close, and
				// the rebuilt menu shows the toggled value in its lore.
				p.openInventory(onSettingInventory());
			}
			if(e.getCurrentItem().getType().equals(Material.DISPENSER)) {
				// Same toggle as the skeleton branch, applied to the Dispenser key.
				if(Main.getInstance().getConfig().getBoolean("Dispenser") == true) {
					Main.getInstance().getConfig().set("Dispenser", false);
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
				}else if (Main.getInstance().getConfig().getBoolean("Dispenser") == false) {
					Main.getInstance().getConfig().set("Dispenser", true);
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
				}
				p.openInventory(onSettingInventory());
			}
			// Reload Config
			if(e.getCurrentItem().getType().equals(Material.GOLD_BARDING)) {
				p.closeInventory();
				// Reloading re-reads the file, so any in-memory config changes that were not saved
				// are lost.
				Main.getInstance().reloadConfig();
				System.out.println("[LordeDex] Reload Config...");
			}
			// Reload Plugin
			if(e.getCurrentItem().getType().equals(Material.DIAMOND_BARDING)) {
				p.closeInventory();
				// RESET and RED are ANSI escape sequences that colour console output; RESET
				// returns the console to its default colour after the failure line.
				final String RESET = "\u001B[0m";
				System.out.println("[LordeDex] Reload Plugin...");
		        // The plugin is looked up by its registered name, then disabled and enabled again
		        // in sequence inside this click handler.
		        Plugin pl = Bukkit.getPluginManager().getPlugin("LordeDex");
		        Bukkit.getPluginManager().disablePlugin(pl);
		        Bukkit.getPluginManager().enablePlugin(pl);
				// isEnabled after enablePlugin reports whether re-enabling succeeded, which
				// decides between the OK and FAILED console lines.
				if(pl.isEnabled() == true) {
					System.out.println("[LordeDex] Reload Plugin OK !");
				}else {
					final String RED = "\u001B[31m";
					System.out.println(RED + "[LordeDex] Reload Plugin FAILED !" + RESET);
				}
			}
		}
	}
	
	//Change true / false

	private static String getBoolean(String path) {
		if(Main.getInstance().getConfig().getBoolean(path) == true) {
			return "§atrue";
		}else{
			return "§cfalse";
		}
	}
	
	
}
