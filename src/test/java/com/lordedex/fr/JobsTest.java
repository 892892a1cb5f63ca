/*
 * Walks through each job of the plugin once. It covers writing config.yml and language.yml on
 * enable, the two commands that open the 45-slot main menu, the effect buttons on both pages,
 * navigation between menus, the bulk and skeleton/dispenser switches of the settings menu, saving
 * and reloading, and the effects an arrow plays. Each test enables a fresh plugin in its own
 * temporary folder, then grants nodes with give before the command or click they gate. Keys are
 * read back from config.yml on disk, so a passing test shows the change was written, not only
 * held.
 */
package com.lordedex.fr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** One test for each job of the plugin, in the order of ../shared/JOBS.md. */
class JobsTest extends PluginHarness {

	@Test
	void enableWritesConfigAndLanguageAndDisableLogsDisabled() throws Exception {
		enable();
		String config = read("config.yml");
		// Each non-comment line of the bundled config.yml must appear in the written file and end
		// a line there; lines starting with # are not required.
		try (BufferedReader bundled = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8))) {
			bundled.lines().filter(line -> !line.startsWith("#")).forEach(line -> assertTrue(config.contains(line + "\n"), line));
		}
		FileConfiguration language = YamlConfiguration.loadConfiguration(dataFile("language.yml"));
		// language.yml stores the raw & colour codes, while the menus show them as § codes
		// (§6FireEffect on slot 10).
		assertEquals("&6FireEffect", language.getString("FireEffect"));
		assertEquals("§7Currently", language.getString("Currently-Description"));
		assertEquals("&cYou do not have permission !", language.getString("error-no-perm"));
		server.getPluginManager().disablePlugin(plugin);
		// The harness's log handler collects messages in order: one on enable and one on disable.
		assertEquals(Arrays.asList("Enabled", "Disabled"), logged);
	}

	@Test
	void lordedexAndAeOpenTheMainMenu() throws Exception {
		enable();
		give("lordedex.gui");
		for (String command : new String[] { "lordedex", "ae" }) {
			Inventory menu = command(command);
			// Both labels open the same menu, and the last one stays open for the slot checks that
			// follow.
			assertEquals("GUI Effect", menu.getName());
			assertEquals(45, menu.getSize());
		}
		ItemMeta fire = slot(10);
		assertEquals("§6FireEffect", fire.getDisplayName());
		assertEquals(Collections.singletonList("§7Currently: §cfalse"), fire.getLore());
		assertFalse(fire.hasEnchants());
		int switches = 0;
		// slot() reads the item at every index, so each of the 45 slots must hold an item, such as
		// the filler pane at slot 0. Only lore whose first line starts with the Currently prefix
		// counts as a switch.
		for (int i = 0; i < 45; i++) {
			List<String> lore = slot(i).getLore();
			if (lore != null && lore.get(0).startsWith("§7Currently: ")) {
				switches++;
			}
		}
		assertEquals(15, switches, "14 effects and Remove Arrow");
		assertEquals("§aRemove Arrow", slot(40).getDisplayName());
		// The material comes from the item, not its ItemMeta, hence the direct getItem call.
		assertEquals(Material.REDSTONE_COMPARATOR, player.getOpenInventory().getItem(37).getType());
		assertEquals("§3Setting", slot(37).getDisplayName());
		assertEquals("§aPage 2", slot(43).getDisplayName());
		assertEquals(Material.STAINED_GLASS_PANE, player.getOpenInventory().getItem(0).getType());
		// Each of the two commands played one open sound, which makes two.
		assertEquals(2, player.getSounds().size(), "OpenInventorySound is true by default");
	}

	@Test
	void effectButtonFlipsItsKeyOnDiskAndRedrawsTheMenu() throws Exception {
		enable();
		give("lordedex.gui", "lordedex.fire");
		command("lordedex");
		// The click is cancelled, so the item stays in the menu, and the flipped key is then read
		// from disk.
		assertTrue(click(10).isCancelled());
		assertTrue(configOnDisk().getBoolean("FireEffect"));
		assertTrue(slot(10).hasEnchants());
		assertEquals(Collections.singletonList("§7Currently: §atrue"), slot(10).getLore());
		click(10);
		assertFalse(configOnDisk().getBoolean("FireEffect"));
		assertFalse(slot(10).hasEnchants());
		// The same item in his own inventory, below the menu, is no button.
		player.getInventory().setItem(0, new ItemStack(Material.BLAZE_POWDER));
		// Index 45 is one past the menu's last slot, 44, so the click lands in the player's own
		// inventory. It is still cancelled, but the key stays false.
		assertTrue(click(45).isCancelled());
		assertFalse(configOnDisk().getBoolean("FireEffect"));
	}

	@Test
	void pageTwoMainPageSoonAndSettingButtonsNavigate() throws Exception {
		enable();
		give("lordedex.gui", "lordedex.setting");
		command("lordedex");
		// Slot 43 is Page 2 on the main menu. Slot 37 has three roles: Setting on the main menu,
		// Main Page on page two, and the way back from the settings menu.
		click(43);
		assertEquals("Effect Page 2", player.getOpenInventory().getName());
		assertEquals("§aMain Page", slot(37).getDisplayName());
		assertEquals("§b§k:::§r §aSoon §b§k:::", slot(19).getDisplayName());
		click(37);
		assertEquals("GUI Effect", player.getOpenInventory().getName());
		click(43);
		// The Soon button on page two closes the menu, leaving no open inventory.
		click(19);
		assertNull(player.getOpenInventory());
		command("lordedex");
		click(37);
		assertEquals("LordeDex Setting", player.getOpenInventory().getName());
		click(37);
		assertEquals("GUI Effect", player.getOpenInventory().getName());
	}

	@Test
	void pageTwoEffectButtonFlipsItsKey() throws Exception {
		enable();
		give("lordedex.gui", "lordedex.diamondblock");
		command("lordedex");
		click(43);
		assertTrue(click(10).isCancelled());
		assertTrue(configOnDisk().getBoolean("DiamondBlockEffect"));
		// The page-two button redraws page two rather than returning to the main menu.
		assertEquals("Effect Page 2", player.getOpenInventory().getName());
		assertTrue(slot(10).hasEnchants());
		// Page-two effects carry a second lore line marking them as off for dispenser and skeleton
		// arrows.
		assertEquals(Arrays.asList("§7Currently: §atrue", "§cDesactivate for Dispenser and Skeleton"), slot(10).getLore());
		player.getInventory().setItem(0, new ItemStack(Material.DIAMOND_BLOCK));
		assertTrue(click(45).isCancelled());
		assertTrue(configOnDisk().getBoolean("DiamondBlockEffect"));
	}

	@Test
	void activeAllAndDesactiveAllSetEveryEffectKey() throws Exception {
		enable();
		give("lordedex.activealleffect", "lordedex.removealleffect");
		openSettings();
		// Activate-all sets every one of the 21 EFFECT_KEYS, on both pages, and closes the menu.
		click(10);
		assertNull(player.getOpenInventory());
		for (String key : EFFECT_KEYS) {
			assertTrue(configOnDisk().getBoolean(key), key);
		}
		openSettings();
		// At 21 the count is green with a bold red WARNING lore, and the activate-all button has
		// the glint.
		assertEquals("§a21 §bEffect Active", slot(13).getDisplayName());
		assertEquals(Collections.singletonList("§4§lWARNING"), slot(13).getLore());
		assertTrue(slot(10).hasEnchants());
		click(16);
		for (String key : EFFECT_KEYS) {
			assertFalse(configOnDisk().getBoolean(key), key);
		}
	}

	@Test
	void skullAndDispenserFlipTheirSupport() throws Exception {
		enable();
		openSettings();
		// These switches keep the settings menu open and redraw their own lore, unlike
		// activate-all.
		click(35);
		assertTrue(configOnDisk().getBoolean("Skeleton"));
		assertEquals("LordeDex Setting", player.getOpenInventory().getName());
		assertEquals(Collections.singletonList("§7Currently: §atrue"), slot(35).getLore());
		click(34);
		assertTrue(configOnDisk().getBoolean("Dispenser"));
		assertEquals(Collections.singletonList("§7Currently: §atrue"), slot(34).getLore());
		click(35);
		assertFalse(configOnDisk().getBoolean("Skeleton"));
	}

	@Test
	void saveConfigReloadConfigAndReloadPlugin() throws Exception {
		enable();
		openSettings();
		// Editing the file on disk changes nothing until slot 31 loads it back, after which the
		// count shows one active effect.
		write("config.yml", read("config.yml").replace("FireEffect: false", "FireEffect: true"));
		click(31);
		openSettings();
		assertEquals("§a1 §bEffect Active", slot(13).getDisplayName());
		assertTrue(dataFile("config.yml").delete());
		// With config.yml deleted, slot 30 writes the values held in memory, so FireEffect true
		// comes back.
		click(30);
		assertTrue(configOnDisk().getBoolean("FireEffect"));
		openSettings();
		// Slot 32 disables and re-enables the plugin, which adds a second Enabled to the log.
		click(32);
		assertTrue(plugin.isEnabled());
		assertEquals(Arrays.asList("Enabled", "Disabled", "Enabled"), logged);
		// Its listeners were registered anew, not twice: one click flips the key once.
		give("lordedex.fire");
		command("lordedex");
		click(10);
		// FireEffect was true, so one flip leaves it false; a listener registered twice would flip
		// it back to true.
		assertFalse(configOnDisk().getBoolean("FireEffect"));
	}

	@Test
	void pageOneEffectPlaysWhereAPlayersArrowLands() throws Exception {
		enable("FireEffect: true");
		give("lordedex.fire");
		// No FireMultiplierParticle key is written here, yet FLAME plays three times at the
		// landing point.
		assertEquals(Collections.nCopies(3, "FLAME 10.00 64.00 5.00 10"), shoot(player));
	}

	@Test
	void pageTwoEffectPlaysTheBlockBreakOfItsBlock() throws Exception {
		enable("DiamondBlockEffect: true");
		give("lordedex.diamondblock");
		// A page-two effect plays STEP_SOUND with the block's material as data, here three times.
		assertEquals(Collections.nCopies(3, "STEP_SOUND 10.00 64.00 5.00 DIAMOND_BLOCK"), shoot(player));
	}
}
