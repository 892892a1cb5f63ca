/*
 * Builds a 45-slot chest menu of effect buttons, opens it on command and handles clicks made in
 * it. onCommand checks the sender and permissions and opens the inventory that onMainInventory
 * builds. onMainInventory reads each effect's flag from the plugin config to set that button's
 * lore and glint. onInventory recognises the menu by its title and the button by its item
 * material, then writes, saves and reloads the config before reopening a freshly built menu. The
 * flags are single plugin-wide keys with no player in them, so one player's toggle changes the
 * setting for everyone.
 */
package com.lordedex.fr.EffectGUI;

import com.lordedex.fr.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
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
 * This class handles the /lordedex (or /ae) command and the clicks inside the menu it opens.
 * Each effect button toggles one boolean in the plugin config, and the menu is then redrawn from
 * that config.
 */
public class GUI implements CommandExecutor, Listener{

	/**
	 * Returns true only after the menu has opened. Every other case returns false, such as a
	 * console sender, any arguments, or a missing permission, and Bukkit answers false by sending
	 * the command's usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// Both command names open the menu. Arguments or a missing "lordedex.gui"
			// permission make the command do nothing.
			if((cmd.getName().equalsIgnoreCase("lordedex") || cmd.getName().equalsIgnoreCase("ae")) && args.length == 0 && p.hasPermission("lordedex.gui")) {
				// A new inventory is built on every opening, so the lore and glint match the
				// config as it stands at that moment.
				Inventory GUIeffect = onMainInventory(p);
				p.openInventory(GUIeffect);
				// The sound depends only on the OpenInventorySound flag, not on any per-player
				// choice.
				if(Main.getInstance().getConfig().getBoolean("OpenInventorySound")) {
					p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 5, 0);
				}		
				return true;
			}
		}
		return false;
	}
	/**
	 * Builds a new menu on each call. p is used only to decide whether the settings button glints.
	 * The title string is also the menu's identity, because onInventory compares getName() with
	 * "GUI Effect", so changing the title here without changing it there would leave clicks
	 * uncancelled and items movable.
	 */
	public static Inventory onMainInventory(Player p) {
		// A null holder and 45 slots give five rows of nine, indexed 0 to 44.
		Inventory GUIeffect = Bukkit.createInventory(null, 45, "GUI Effect");
		
		//The partition
		ItemStack separation = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)0);
		ItemMeta separationm = separation.getItemMeta();
		// §r is the formatting reset code, so hovering over a pane shows an empty name instead of
		// the item's default name.
		separationm.setDisplayName("§r");
		separation.setItemMeta(separationm);
		
		//Page 2 button
		ItemStack changepage = new ItemStack(Material.SLIME_BALL);
		ItemMeta changepagem = changepage.getItemMeta();
		changepagem.setDisplayName("§aPage 2");
		changepage.setItemMeta(changepagem);
		
		//FireEffect*
		ItemStack fireeffect = new ItemStack(Material.BLAZE_POWDER, 1);
		ItemMeta fireeffectm = fireeffect.getItemMeta();
		fireeffectm.setDisplayName(Main.getLanguageFileColorAndString("FireEffect"));
		List<String> firelore = new ArrayList<>();
		// The lore reads "<Currently-Description>: <True- or False-Description>". Both texts come
		// from the language file through getBoolean below.
		firelore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("FireEffect")); 
		fireeffectm.setLore(firelore);
		// Level 1 is added with ignoreLevelRestriction true. Together with HIDE_ENCHANTS this
		// gives the item an enchanted glint with no enchant line, and the glint is what marks an
		// enabled effect.
		if(Main.getInstance().getConfig().getBoolean("FireEffect")) {
			fireeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			fireeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		// getItemMeta hands out a copy, so every name, lore and enchant edit above is lost unless
		// it is written back here. The same holds for each button below.
		fireeffect.setItemMeta(fireeffectm);
		
		//EnderSignalEffect*
		ItemStack endersignaleffect = new ItemStack(Material.EYE_OF_ENDER, 1);
		ItemMeta endersignaleffectm = endersignaleffect.getItemMeta();
		endersignaleffectm.setDisplayName(Main.getLanguageFileColorAndString("EnderSignalEffect"));
		List<String> endereyelore = new ArrayList<>();
		endereyelore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("EnderSignalEffect")); 
		endersignaleffectm.setLore(endereyelore);	
		if(Main.getInstance().getConfig().getBoolean("EnderSignalEffect")) {
			endersignaleffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			endersignaleffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		endersignaleffect.setItemMeta(endersignaleffectm);

		//SmokeEffect*
		ItemStack smokeeffect = new ItemStack(Material.TNT, 1);
		ItemMeta smokeeffectm = smokeeffect.getItemMeta();
		smokeeffectm.setDisplayName(Main.getLanguageFileColorAndString("SmokeEffect"));
		List<String> smokelore = new ArrayList<>();
		smokelore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("SmokeEffect")); 
		smokeeffectm.setLore(smokelore);	
		if(Main.getInstance().getConfig().getBoolean("SmokeEffect")) {
			smokeeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			smokeeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		smokeeffect.setItemMeta(smokeeffectm);

		//GreenStarEffect*
		ItemStack greenstareffect = new ItemStack(Material.EMERALD, 1);
		ItemMeta greenstareffectm = greenstareffect.getItemMeta();
		greenstareffectm.setDisplayName(Main.getLanguageFileColorAndString("GreenStarEffect"));
		List<String> greenstarlore = new ArrayList<>();
		greenstarlore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("GreenStarEffect")); 
		greenstareffectm.setLore(greenstarlore);	
		// The flag is read twice, once through getBoolean for the text and once here for the
		// glint. Both reads use the same loaded config, so the text and the glint agree.
		if(Main.getInstance().getConfig().getBoolean("GreenStarEffect")) {
			greenstareffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			greenstareffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		greenstareffect.setItemMeta(greenstareffectm);
		
		//ColouredDustEffect*
		ItemStack coloureddusteffect = new ItemStack(Material.GLOWSTONE_DUST, 1);
		ItemMeta coloureddusteffectm = coloureddusteffect.getItemMeta();
		coloureddusteffectm.setDisplayName(Main.getLanguageFileColorAndString("ColouredDustEffect"));
		List<String> coloureddustlore = new ArrayList<>();
		coloureddustlore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("ColouredDustEffect")); 
		coloureddusteffectm.setLore(coloureddustlore);	
		if(Main.getInstance().getConfig().getBoolean("ColouredDustEffect")) {
			coloureddusteffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			coloureddusteffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		coloureddusteffect.setItemMeta(coloureddusteffectm);
		
		//MusicEffect*
		ItemStack musiceffect = new ItemStack(Material.NOTE_BLOCK, 1);
		ItemMeta musiceffectm = musiceffect.getItemMeta();
		musiceffectm.setDisplayName(Main.getLanguageFileColorAndString("MusicEffect"));
		List<String> musiclore = new ArrayList<>();
		musiclore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("MusicEffect")); 
		musiceffectm.setLore(musiclore);	
		if(Main.getInstance().getConfig().getBoolean("MusicEffect")) {
			musiceffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			musiceffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		musiceffect.setItemMeta(musiceffectm);
		
		//LavaEffect*
		ItemStack lavaeffect = new ItemStack(Material.LAVA_BUCKET);
		ItemMeta lavaeffectm = lavaeffect.getItemMeta();
		lavaeffectm.setDisplayName(Main.getLanguageFileColorAndString("LavaEffect"));
		List<String> lavalore = new ArrayList<>();
		lavalore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("LavaEffect")); 
		lavaeffectm.setLore(lavalore);	
		if(Main.getInstance().getConfig().getBoolean("LavaEffect")) {
			lavaeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			lavaeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		lavaeffect.setItemMeta(lavaeffectm);
		
		//PortalEffect*
		ItemStack portaleffect = new ItemStack(Material.OBSIDIAN);
		ItemMeta portaleffectm = portaleffect.getItemMeta();
		portaleffectm.setDisplayName(Main.getLanguageFileColorAndString("PortalEffect"));
		List<String> portallore = new ArrayList<>();
		portallore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": "+ getBoolean("PortalEffect")); 
		portaleffectm.setLore(portallore);
		if(Main.getInstance().getConfig().getBoolean("PortalEffect")) {
			portaleffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			portaleffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		portaleffect.setItemMeta(portaleffectm);
		
		//RemoveArrow*
		ItemStack removearrow = new ItemStack(Material.BARRIER);
		ItemMeta removearrowm = removearrow.getItemMeta();
		removearrowm.setDisplayName(Main.getLanguageFileColorAndString("RemoveArrow"));
		List<String> removearrowlore = new ArrayList<>();
		removearrowlore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("RemoveArrow")); 
		removearrowm.setLore(removearrowlore);
		if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
			removearrowm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			removearrowm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		removearrow.setItemMeta(removearrowm);
		
		//WaterEffect*
		ItemStack watereffect = new ItemStack(Material.WATER_BUCKET);
		ItemMeta watereffectm = watereffect.getItemMeta();
		watereffectm.setDisplayName(Main.getLanguageFileColorAndString("WaterEffect"));
		List<String> waterlore = new ArrayList<>();
		waterlore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("WaterEffect")); 
		watereffectm.setLore(waterlore);
		if(Main.getInstance().getConfig().getBoolean("WaterEffect")) {
			watereffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			watereffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		watereffect.setItemMeta(watereffectm);
		
		//MagicEffect*
		ItemStack magiceffect = new ItemStack(Material.MAGMA_CREAM);
		ItemMeta magiceffectm = magiceffect.getItemMeta();
		magiceffectm.setDisplayName(Main.getLanguageFileColorAndString("MagicEffect"));
		List<String> magiclore = new ArrayList<>();
		magiclore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("MagicEffect")); 
		magiceffectm.setLore(magiclore);
		if(Main.getInstance().getConfig().getBoolean("MagicEffect")) {
			magiceffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			magiceffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		magiceffect.setItemMeta(magiceffectm);
				
		//MagicCritEffect*
		ItemStack magiccriteffect = new ItemStack(Material.ENCHANTMENT_TABLE);
		ItemMeta magiccriteffectm = magiccriteffect.getItemMeta();
		magiccriteffectm.setDisplayName(Main.getLanguageFileColorAndString("MagicCritEffect"));
		List<String> magiccritlore = new ArrayList<>();
		magiccritlore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("MagicCritEffect")); 
		magiccriteffectm.setLore(magiccritlore);
		if(Main.getInstance().getConfig().getBoolean("MagicCritEffect")) {
			magiccriteffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			magiccriteffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		magiccriteffect.setItemMeta(magiccriteffectm);
		
		//SlimeEffect*
		ItemStack slimeeffect = new ItemStack(Material.SLIME_BLOCK);
		ItemMeta slimeeffectm = slimeeffect.getItemMeta();
		slimeeffectm.setDisplayName(Main.getLanguageFileColorAndString("SlimeEffect"));
		List<String> slimelore = new ArrayList<>();
		slimelore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("SlimeEffect")); 
		slimeeffectm.setLore(slimelore);
		if(Main.getInstance().getConfig().getBoolean("SlimeEffect")) {
			slimeeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			slimeeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		slimeeffect.setItemMeta(slimeeffectm);
		
		//BloodEffect*
		ItemStack bloodeffect = new ItemStack(Material.REDSTONE);
		ItemMeta bloodeffectm = bloodeffect.getItemMeta();
		bloodeffectm.setDisplayName(Main.getLanguageFileColorAndString("BloodEffect"));
		List<String> bloodlore = new ArrayList<>();
		bloodlore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("BloodEffect")); 
		bloodeffectm.setLore(bloodlore);
		if(Main.getInstance().getConfig().getBoolean("BloodEffect")) {
			bloodeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			bloodeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		bloodeffect.setItemMeta(bloodeffectm);
		
		//CloudEffect*
		ItemStack cloudeffect = new ItemStack(Material.WOOL);
		ItemMeta cloudeffectm = cloudeffect.getItemMeta();
		cloudeffectm.setDisplayName(Main.getLanguageFileColorAndString("CloudEffect"));
		List<String> cloudlore = new ArrayList<>();
		cloudlore.add(Main.getLanguageFileColorAndString("Currently-Description") + ": " + getBoolean("CloudEffect")); 
		cloudeffectm.setLore(cloudlore);
		if(Main.getInstance().getConfig().getBoolean("CloudEffect")) {
			cloudeffectm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			cloudeffectm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		cloudeffect.setItemMeta(cloudeffectm);
		
		//Setting*
		ItemStack setting = new ItemStack(Material.REDSTONE_COMPARATOR);
		ItemMeta settingm = setting.getItemMeta();
		settingm.setDisplayName(Main.getLanguageFileColorAndString("Setting"));
		if(p.hasPermission("lordedex.setting") || p.isOp()) {
			settingm.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
			settingm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		setting.setItemMeta(settingm);
		
		
		// The panes go in before the buttons. Slots 14, 15, 23, 24, 25, 40 and 43 get a pane here
		// and then a button below, because setItem replaces whatever a slot holds. Moving these
		// calls after the buttons would hide those seven buttons behind panes.
		GUIeffect.setItem(0, separation);
		GUIeffect.setItem(1, separation);
		GUIeffect.setItem(2, separation);
		GUIeffect.setItem(3, separation);
		GUIeffect.setItem(4, separation);
		GUIeffect.setItem(5, separation);
		GUIeffect.setItem(6, separation);
		GUIeffect.setItem(7, separation);
		GUIeffect.setItem(8, separation);
		GUIeffect.setItem(9, separation);
		GUIeffect.setItem(14, separation);
		GUIeffect.setItem(15, separation);
		GUIeffect.setItem(28, separation);
		GUIeffect.setItem(29, separation);
		GUIeffect.setItem(30, separation);
		GUIeffect.setItem(31, separation);
		GUIeffect.setItem(32, separation);
		GUIeffect.setItem(33, separation);
		
		GUIeffect.setItem(17, separation);
		GUIeffect.setItem(18, separation);
		GUIeffect.setItem(18, separation);
		GUIeffect.setItem(35, separation);
		GUIeffect.setItem(36, separation);
		GUIeffect.setItem(38, separation);
		GUIeffect.setItem(39, separation);
		GUIeffect.setItem(23, separation);
		GUIeffect.setItem(24, separation);
		GUIeffect.setItem(40, separation);
		GUIeffect.setItem(41, separation);
		GUIeffect.setItem(42, separation);
		GUIeffect.setItem(43, separation);	
		GUIeffect.setItem(25, separation);
		GUIeffect.setItem(26, separation);	
		GUIeffect.setItem(27, separation);	
		GUIeffect.setItem(28, separation);	
		GUIeffect.setItem(34, separation);
		GUIeffect.setItem(44, separation);
		

		GUIeffect.setItem(43, changepage);
		
		// The settings button goes in slot 37, the second slot of the bottom row, which no pane
		// call fills.
		GUIeffect.setItem(37, setting);

		// The effect buttons fill slots 10 to 16 and 19 to 25, the inner seven slots of rows two
		// and three. Counted with the panes and the three bottom-row buttons, every slot from 0 to
		// 44 is occupied, so the menu has no empty gaps.
		GUIeffect.setItem(10, fireeffect);
		GUIeffect.setItem(13, smokeeffect);
		GUIeffect.setItem(14, endersignaleffect);
		GUIeffect.setItem(15, slimeeffect);
		GUIeffect.setItem(16, bloodeffect);
		GUIeffect.setItem(19, lavaeffect);
		GUIeffect.setItem(11, greenstareffect);
		GUIeffect.setItem(22, portaleffect);
		GUIeffect.setItem(23, musiceffect);
		GUIeffect.setItem(40, removearrow);
		GUIeffect.setItem(24, watereffect);
		GUIeffect.setItem(25, cloudeffect);
		GUIeffect.setItem(12, magiccriteffect);
		GUIeffect.setItem(20, coloureddusteffect);
		GUIeffect.setItem(21, magiceffect);
		
		return GUIeffect;
	}
	
	/**
	 * Runs for every inventory click on the server. The title test limits it to this menu, and
	 * clicks that have no current item pass through untouched.
	 */
	@EventHandler
	private static void onInventory(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getName().equals("GUI Effect") && e.getAction() != null && e.getCurrentItem() != null) {


			// The cancel comes before the clicked-inventory test. That way a shift-click or other
			// move starting in the player's own inventory cannot push items into the menu, and
			// nothing can be taken out of it.
			e.setCancelled(true);
			// A click in the player's own inventory below the menu is only cancelled: it is no button.
			if(!e.getInventory().equals(e.getClickedInventory())) return;
			// Buttons are told apart by material alone. The tests are separate ifs rather than
			// else-ifs, but a click carries one item and every material tested is different, so at
			// most one branch runs.
			if(e.getCurrentItem().getType().equals(Material.SLIME_BALL)) {
			  // The menu closes before page 2 opens. Page2 builds its inventory without any
			  // reference to the player.
			  Inventory page2 = Page2.onInventory2();
			  p.closeInventory();
			  p.openInventory(page2);
			}
			if(e.getCurrentItem().getType().equals(Material.EYE_OF_ENDER)) {
				if(p.hasPermission("lordedex.endersignal")) {
					// The flag is flipped by reading it and writing the opposite. A key that reads
					// false, whether stored false or absent, becomes true.
					if(Main.getInstance().getConfig().getBoolean("EnderSignalEffect")) {
						Main.getInstance().getConfig().set("EnderSignalEffect", false);
					}else {
						Main.getInstance().getConfig().set("EnderSignalEffect", true);
					}
					// saveConfig writes the changed flag to the config file, and reloadConfig
					// reads the file back. onMainInventory then renders the value as stored, and
					// the rebuilt menu is opened over the current one without closing it first.
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			if(e.getCurrentItem().getType().equals(Material.BLAZE_POWDER)) {
				// Here the save, reload and reopen sit outside the permission check. A player
				// without lordedex.fire still gets the config saved and the menu rebuilt, with the
				// flag unchanged.
				if(p.hasPermission("lordedex.fire")) {
					if(Main.getInstance().getConfig().getBoolean("FireEffect")) {
						Main.getInstance().getConfig().set("FireEffect", false);
					}else {
						Main.getInstance().getConfig().set("FireEffect", true);
					}
				}
				Main.getInstance().saveConfig();
				Main.getInstance().reloadConfig();
				p.openInventory(onMainInventory(p));
			}
			// This follows the same toggle pattern, guarded by its own permission node. Without
			// the node the click stays cancelled and nothing else happens, and the player gets no
			// message.
			if(e.getCurrentItem().getType().equals(Material.TNT)) {
				if(p.hasPermission("lordedex.smoke")) {
					if(Main.getInstance().getConfig().getBoolean("SmokeEffect")) {
						Main.getInstance().getConfig().set("SmokeEffect", false);
					}else {
						Main.getInstance().getConfig().set("SmokeEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			if(e.getCurrentItem().getType().equals(Material.EMERALD)) {
				// The permission node and the config key are separate strings: lordedex.greenstar
				// guards GreenStarEffect. Renaming one does not rename the other.
				if(p.hasPermission("lordedex.greenstar")) {
					if(Main.getInstance().getConfig().getBoolean("GreenStarEffect")) {
						Main.getInstance().getConfig().set("GreenStarEffect", false);
					}else {
						Main.getInstance().getConfig().set("GreenStarEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			// The key written here must match the one onMainInventory reads for the GLOWSTONE_DUST
			// button, or the glint and lore would not follow the click.
			if(e.getCurrentItem().getType().equals(Material.GLOWSTONE_DUST)) {
				if(p.hasPermission("lordedex.coloureddust")) {
					if(Main.getInstance().getConfig().getBoolean("ColouredDustEffect")) {
						Main.getInstance().getConfig().set("ColouredDustEffect", false);
					}else {
						Main.getInstance().getConfig().set("ColouredDustEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			if(e.getCurrentItem().getType().equals(Material.NOTE_BLOCK)) {
				if(p.hasPermission("lordedex.music")) {
					if(Main.getInstance().getConfig().getBoolean("MusicEffect")) {
						Main.getInstance().getConfig().set("MusicEffect", false);
					}else {
						Main.getInstance().getConfig().set("MusicEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			// Both bucket buttons are matched by their filled-bucket materials. An empty BUCKET
			// would match neither branch.
			if(e.getCurrentItem().getType().equals(Material.LAVA_BUCKET)) {
				if(p.hasPermission("lordedex.lava")) {
					if(Main.getInstance().getConfig().getBoolean("LavaEffect")) {
						Main.getInstance().getConfig().set("LavaEffect", false);
					}else {
						Main.getInstance().getConfig().set("LavaEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			if(e.getCurrentItem().getType().equals(Material.OBSIDIAN)) {
				if(p.hasPermission("lordedex.portal")) {
					if(Main.getInstance().getConfig().getBoolean("PortalEffect")) {
						Main.getInstance().getConfig().set("PortalEffect", false);
					}else {
						Main.getInstance().getConfig().set("PortalEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}	
			// RemoveArrow is written under the same key that onMainInventory reads for the BARRIER
			// button. Keeping the two strings equal keeps the button's display in step with the
			// click.
			if(e.getCurrentItem().getType().equals(Material.BARRIER)) {
				if(p.hasPermission("lordedex.removearrow")) {
					if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
						Main.getInstance().getConfig().set("RemoveArrow", false);
					}else {
						Main.getInstance().getConfig().set("RemoveArrow", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			if(e.getCurrentItem().getType().equals(Material.WATER_BUCKET)) {
				if(p.hasPermission("lordedex.water")) {
					if(Main.getInstance().getConfig().getBoolean("WaterEffect")) {
						Main.getInstance().getConfig().set("WaterEffect", false);
					}else {
						Main.getInstance().getConfig().set("WaterEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			if(e.getCurrentItem().getType().equals(Material.MAGMA_CREAM)) {
				if(p.hasPermission("lordedex.magic")) {
					if(Main.getInstance().getConfig().getBoolean("MagicEffect")) {
						Main.getInstance().getConfig().set("MagicEffect", false);
					}else {
						Main.getInstance().getConfig().set("MagicEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			// ENCHANTMENT_TABLE toggles MagicCritEffect, while MAGMA_CREAM above toggles
			// MagicEffect. The two flags are independent keys.
			if(e.getCurrentItem().getType().equals(Material.ENCHANTMENT_TABLE)) {
				if(p.hasPermission("lordedex.magiccrit")) {
					if(Main.getInstance().getConfig().getBoolean("MagicCritEffect")) {
						Main.getInstance().getConfig().set("MagicCritEffect", false);
					}else {
						Main.getInstance().getConfig().set("MagicCritEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			if(e.getCurrentItem().getType().equals(Material.SLIME_BLOCK)) {
				if(p.hasPermission("lordedex.slime")) {
					if(Main.getInstance().getConfig().getBoolean("SlimeEffect")) {
						Main.getInstance().getConfig().set("SlimeEffect", false);
					}else {
						Main.getInstance().getConfig().set("SlimeEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			// REDSTONE matches only the dust item. The REDSTONE_COMPARATOR settings button is a
			// different material and is handled separately below.
			if(e.getCurrentItem().getType().equals(Material.REDSTONE)) {
				if(p.hasPermission("lordedex.blood")) {
					if(Main.getInstance().getConfig().getBoolean("BloodEffect")) {
						Main.getInstance().getConfig().set("BloodEffect", false);
					}else {
						Main.getInstance().getConfig().set("BloodEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			// WOOL of any colour matches, so the CloudEffect button must stay the only WOOL item
			// in this menu.
			if(e.getCurrentItem().getType().equals(Material.WOOL)) {
				if(p.hasPermission("lordedex.cloud")) {
					if(Main.getInstance().getConfig().getBoolean("CloudEffect")) {
						Main.getInstance().getConfig().set("CloudEffect", false);
					}else {
						Main.getInstance().getConfig().set("CloudEffect", true);
					}
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					p.openInventory(onMainInventory(p));
				}
			}
			if(e.getCurrentItem().getType().equals(Material.REDSTONE_COMPARATOR)) {
			  // The menu closes for every click on this button. The settings inventory opens only
			  // with "lordedex.setting". Operators are not let in here unless they hold that
			  // permission.
			  p.closeInventory();
				if(p.hasPermission("lordedex.setting")) {
			      // The settings inventory comes from a new Setting instance, unlike the static
			      // builders used for this menu and for Page2.
			      p.openInventory(new Setting().onSettingInventory());
				}
			}			
		}
	}
	/**
	 * Turns a config flag into the language file's True-Description or False-Description text for
	 * a lore line. It reads the live config, so after the reloadConfig in onInventory it reflects
	 * the saved value.
	 */
	private static String getBoolean(String path) {
		if(Main.getInstance().getConfig().getBoolean(path)) {
			return Main.getLanguageFileColorAndString("True-Description");
		}else {
			return Main.getLanguageFileColorAndString("False-Description");
		}
	}
}
