package com.lordedex.fr;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.projectiles.ProjectileSource;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plugin as the console stand-in does (plugin.yml, a data folder, enable) and drives it as
 * one player would: commands, clicks on the open inventory's slots, arrows that land.
 */
abstract class PluginHarness {

	@TempDir
	File pluginsFolder;

	static final String[] EFFECT_KEYS = { "FireEffect", "SmokeEffect", "EnderSignalEffect", "GreenStarEffect", "ColouredDustEffect",
			"MusicEffect", "LavaEffect", "PortalEffect", "WaterEffect", "MagicEffect", "MagicCritEffect", "SlimeEffect", "BloodEffect",
			"CloudEffect", "DiamondBlockEffect", "GoldBlockEffect", "RedstoneBlockEffect", "EmeraldBlockEffect", "AnvilEffect",
			"BedrockEffect", "DirtBlockEffect" };

	Server server;
	Plugin plugin;
	/** What the plugin logged, in order. */
	final List<String> logged = new ArrayList<>();
	final World world = new World();
	final Player player = new Player(new Location(world, 0, 64, 0));

	/** Writes the given lines to config.yml first, as a server owner would, when there are any. */
	void enable(String... configLines) throws Exception {
		if (configLines.length > 0) {
			write("config.yml", String.join("\n", configLines));
		}
		server = new Server();
		plugin = server.getPluginManager().loadPlugin(getClass().getClassLoader(), pluginsFolder);
		((JavaPlugin) plugin).getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		server.getPluginManager().enablePlugin(plugin);
	}

	File dataFile(String name) {
		return new File(pluginsFolder, "LordeDex/" + name);
	}

	void write(String name, String content) throws IOException {
		dataFile(name).getParentFile().mkdirs();
		Files.write(dataFile(name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	String read(String name) throws IOException {
		return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
	}

	/** config.yml as it stands on disk. */
	FileConfiguration configOnDisk() {
		return YamlConfiguration.loadConfiguration(dataFile("config.yml"));
	}

	Inventory command(String line) {
		server.dispatchCommand(player, line);
		return player.getOpenInventory();
	}

	InventoryClickEvent click(int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
		server.getPluginManager().callEvent(event);
		return event;
	}

	ItemMeta slot(int slot) {
		return player.getOpenInventory().getItem(slot).getItemMeta();
	}

	/** The effects played where the arrow landed, at 10 64 5. */
	List<String> shoot(ProjectileSource shooter) {
		return shoot(new Arrow(shooter, new Location(world, 10, 64, 5)));
	}

	List<String> shoot(Arrow arrow) {
		server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
		return world.getPlayedEffects();
	}

	void give(String... nodes) {
		for (String node : nodes) {
			player.addPermission(node);
		}
	}

	/** The settings menu, through /lordedex and its Setting button. */
	Inventory openSettings() {
		give("lordedex.gui", "lordedex.setting");
		command("lordedex");
		click(37);
		return player.getOpenInventory();
	}
}
