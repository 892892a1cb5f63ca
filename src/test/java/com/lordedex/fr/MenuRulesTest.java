/*
 * Covers the refusals and edge cases of the menus: commands that must open nothing, buttons whose
 * node is missing, a click on an empty slot, the colour and lore of the settings count, and how
 * language.yml is kept or refilled across a disable and enable. Results are read from config.yml
 * on disk and from the player's open inventory, messages and sounds.
 */
package com.lordedex.fr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

/** The permission gates of the menus, clicks that are not cancelled, the settings count and language.yml. */
class MenuRulesTest extends PluginHarness {

	@Test
	void commandOpensNothingWithoutPermissionWithArgumentsOrForTheConsole() throws Exception {
		enable();
		// Without lordedex.gui the command opens nothing, so command returns null.
		assertNull(command("lordedex"));
		give("lordedex.gui");
		// Even with the node, a command with an argument opens nothing.
		assertNull(command("ae open"));
		// dispatchCommand returns true because the command exists, but a sender that is not a
		// player gets no menu and the player hears no sound.
		assertTrue(server.dispatchCommand(new CommandSender() {
		}, "lordedex"));
		assertNull(player.getOpenInventory());
		assertTrue(player.getSounds().isEmpty());
	}

	@Test
	void effectButtonsWithoutTheirPermissionChangeNothing() throws Exception {
		enable();
		give("lordedex.gui");
		command("lordedex");
		// Both clicks are cancelled although the player holds neither node, so the items stay but
		// no key changes.
		assertTrue(click(13).isCancelled());
		assertTrue(click(10).isCancelled());
		assertFalse(configOnDisk().getBoolean("SmokeEffect"));
		assertFalse(configOnDisk().getBoolean("FireEffect"));
		assertFalse(slot(10).hasEnchants());
		click(43);
		// The same holds on page two for DiamondBlockEffect.
		assertTrue(click(10).isCancelled());
		assertFalse(configOnDisk().getBoolean("DiamondBlockEffect"));
	}

	@Test
	void clickOnAnEmptySlotIsNotCancelled() throws Exception {
		enable();
		// This inventory has the menu's title and size but no items, so the click on the empty
		// slot 0 must not be cancelled.
		player.openInventory(Bukkit.createInventory(null, 45, "GUI Effect"));
		assertFalse(click(0).isCancelled());
	}

	@Test
	void settingButtonWithoutPermissionOnlyCloses() throws Exception {
		enable();
		give("lordedex.gui");
		command("lordedex");
		// Without lordedex.setting the Setting button has no glint, and clicking it only closes
		// the menu.
		assertFalse(slot(37).hasEnchants());
		click(37);
		assertNull(player.getOpenInventory());
	}

	@Test
	void activeAllAndDesactiveAllWithoutPermissionSendTheErrorMessage() throws Exception {
		enable();
		openSettings();
		click(10);
		openSettings();
		click(16);
		// Each refused bulk button sends the error-no-perm text once, with &c shown as §c.
		assertEquals(Arrays.asList("§cYou do not have permission !", "§cYou do not have permission !"), player.getMessages());
		assertFalse(configOnDisk().getBoolean("FireEffect"));
	}

	@Test
	void settingsCountIsRedAtZeroAndGreenWithoutWarningBelow21() throws Exception {
		enable();
		openSettings();
		// Zero shows in red with no lore, and the deactivate-all button at slot 16 carries the
		// glint.
		assertEquals("§c0 §bEffect Active", slot(13).getDisplayName());
		assertNull(slot(13).getLore());
		assertTrue(slot(16).hasEnchants());
		assertFalse(slot(10).hasEnchants());
		give("lordedex.cloud");
		command("lordedex");
		// Slot 25 turns CloudEffect on, then Setting reopens the settings menu. The count now
		// reads one in green, without the WARNING lore seen at 21.
		click(25);
		click(37);
		assertEquals("§a1 §bEffect Active", slot(13).getDisplayName());
		assertNull(slot(13).getLore());
		assertFalse(slot(16).hasEnchants());
	}

	@Test
	void languageWithContentIsLeftAsItIsAndAnEmptyOneIsFilled() throws Exception {
		enable();
		String edited = read("language.yml").replace("'&6FireEffect'", "'&eFeu'");
		write("language.yml", edited);
		server.getPluginManager().disablePlugin(plugin);
		server.getPluginManager().enablePlugin(plugin);
		// A language.yml with content comes through a disable and enable byte for byte, and its
		// edited name reaches slot 10.
		assertEquals(edited, read("language.yml"));
		give("lordedex.gui");
		command("lordedex");
		assertEquals("§eFeu", slot(10).getDisplayName());
		write("language.yml", "");
		server.getPluginManager().disablePlugin(plugin);
		server.getPluginManager().enablePlugin(plugin);
		// An empty file is written again with the default entries.
		assertTrue(read("language.yml").contains("FireEffect: '&6FireEffect'"));
	}
}
