// Stand-in for the Minecraft server, not the server: a console that loads one plugin (a jar, or a folder
// of classes, holding plugin.yml) with plugins/<name>/ under the working directory as its data folder,
// enables it, and lets one player in one world act, a line of standard input each. "stop", or the end of
// the input, disables the plugin and ends.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.projectiles.BlockProjectileSource;
import org.bukkit.projectiles.ProjectileSource;

public class ConsoleServer {

	private static final String LINES = "Lines: /<command> [args], click <slot>, give <material>, perm <node>, op, shoot player|dispenser|skeleton <x> <y> <z>, stop";

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar stubs/target/server.jar <plugin jar or classes folder>");
			System.exit(2);
		}
		Server server = new Server();
		PluginManager pluginManager = server.getPluginManager();
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ConsoleServer.class.getClassLoader());
		Plugin plugin = pluginManager.loadPlugin(loader, new File("plugins"));
		pluginManager.enablePlugin(plugin);
		World world = new World();
		Player player = new Player(new Location(world, 0, 64, 0));
		System.out.println(LINES);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				run(server, player, world, line.trim());
			} catch (RuntimeException e) {
				System.out.println("Cannot run \"" + line + "\": " + e + ". " + LINES);
			}
		}
		pluginManager.disablePlugin(plugin);
	}

	private static void run(Server server, Player player, World world, String line) {
		String[] words = line.split(" +");
		if (line.startsWith("/")) {
			if (!server.dispatchCommand(player, line.substring(1))) {
				System.out.println("Unknown command.");
			}
		} else if (words[0].equals("click") && words.length == 2) {
			Inventory inventory = player.getOpenInventory();
			if (inventory == null) {
				System.out.println("No inventory is open.");
				return;
			}
			InventoryClickEvent event = new InventoryClickEvent(player, inventory, Integer.parseInt(words[1]));
			server.getPluginManager().callEvent(event);
			System.out.println("click " + words[1] + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
		} else if (words[0].equals("give") && words.length == 2) {
			Inventory own = player.getInventory();
			int slot = 0;
			// Each give takes the first empty slot without stacking onto a like item, and a full
			// inventory runs the index past its size, so the exception reaches main's catch; a
			// real server's give stacks and drops what does not fit.
			while (own.getItem(slot) != null) {
				slot++;
			}
			own.setItem(slot, new ItemStack(Material.valueOf(words[1].toUpperCase())));
			System.out.println("[player] " + words[1].toUpperCase() + " in his inventory's slot " + slot);
		} else if (words[0].equals("perm") && words.length == 2) {
			player.addPermission(words[1]);
		} else if (line.equals("op")) {
			player.setOp(true);
		} else if (words[0].equals("shoot") && words.length == 5) {
			ProjectileSource shooter;
			if (words[1].equals("player")) {
				shooter = player;
			} else if (words[1].equals("dispenser")) {
				shooter = new BlockProjectileSource(new Block(Material.DISPENSER));
			} else if (words[1].equals("skeleton")) {
				shooter = new Skeleton();
			} else {
				throw new IllegalArgumentException("no such shooter");
			}
			Location hit = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			// Only ProjectileHitEvent is fired, with the arrow landing at once; a real server
			// would fire ProjectileLaunchEvent first when the arrow is shot.
			server.getPluginManager().callEvent(new ProjectileHitEvent(new Arrow(shooter, hit)));
		} else if (!line.isEmpty()) {
			System.out.println(LINES);
		}
	}
}
