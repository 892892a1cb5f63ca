/*
 * Starts the plugin. onEnable stores the singleton, registers the GUI and effect listeners, binds
 * the lordedex and ae commands, and writes the config with its defaults. It then makes sure
 * language.yml exists and holds default English texts. Text lookups go through getLanguageFile,
 * which rereads language.yml from the data folder on each call, and getLanguageFileColorAndString,
 * which turns a stored value into display text. The static helpers all reach the data folder via
 * getInstance, so they depend on onEnable having run first. Two private helpers repeat the
 * language-file steps that onEnable performs inline.
 */
package com.lordedex.fr;

import com.lordedex.fr.LordeDex.EffectActive;
import com.lordedex.fr.LordeDex.Page1.Blood;
import com.lordedex.fr.LordeDex.Page1.Cloud;
import com.lordedex.fr.LordeDex.Page1.ColouredDust;
import com.lordedex.fr.LordeDex.Page1.EnderSignal;
import com.lordedex.fr.LordeDex.Page1.Fire;
import com.lordedex.fr.LordeDex.Page1.GreenStar;
import com.lordedex.fr.LordeDex.Page1.Lava;
import com.lordedex.fr.LordeDex.Page1.Magic;
import com.lordedex.fr.LordeDex.Page1.MagicCrit;
import com.lordedex.fr.LordeDex.Page1.Music;
import com.lordedex.fr.LordeDex.Page1.Portal;
import com.lordedex.fr.LordeDex.Page1.Slime;
import com.lordedex.fr.LordeDex.Page1.Smoke;
import com.lordedex.fr.LordeDex.Page1.Water;
import com.lordedex.fr.LordeDex.Page2.Anvil;
import com.lordedex.fr.LordeDex.Page2.Bedrock;
import com.lordedex.fr.LordeDex.Page2.DiamondBlock;
import com.lordedex.fr.LordeDex.Page2.DirtBlock;
import com.lordedex.fr.LordeDex.Page2.EmeraldBlock;
import com.lordedex.fr.LordeDex.Page2.GoldBlock;
import com.lordedex.fr.LordeDex.Page2.RedstoneBlock;
import com.lordedex.fr.EffectGUI.GUI;
import com.lordedex.fr.EffectGUI.Page2;
import com.lordedex.fr.EffectGUI.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set at the start of onEnable and never cleared here; it holds null until then.
	 */
	private static Main instance;

	public static Main getInstance() {
		return instance;
	}

	/**
	 * Parses language.yml anew on every call rather than caching it, so edits to the file show up
	 * on the next lookup; an empty file gives a configuration with no keys.
	 */
	public static FileConfiguration getLanguageFile() {
		return YamlConfiguration.loadConfiguration(new File(Main.getInstance().getDataFolder() + "/language.yml"));
	}

	public void onEnable() {
		// The instance must be stored before anything below, because the language-file code
		// reaches the data folder through getInstance().
		instance = this;
		FileConfiguration config = getConfig();
		PluginManager pl = getServer().getPluginManager();

		System.out.println("[LordeDex] If You have a problem plz report : https://report.example/bugs");

		// GUI is constructed three times here and below: one instance handles events while the two
		// commands each get their own executor instance, so instance fields are not shared between
		// the listener and the two commands.
		pl.registerEvents(new GUI(), this);
		pl.registerEvents(new Page2(),this);
		pl.registerEvents(new Setting(),this);
		pl.registerEvents(new Fire(), this);
		pl.registerEvents(new EnderSignal(),this);
		pl.registerEvents(new Smoke(),this);
		pl.registerEvents(new GreenStar(),this);
		pl.registerEvents(new ColouredDust(),this);
		pl.registerEvents(new Music(),this);
		pl.registerEvents(new Lava(),this);
		pl.registerEvents(new Portal(),this);
		pl.registerEvents(new Water(),this);
        pl.registerEvents(new Magic(),this);
        pl.registerEvents(new MagicCrit(),this);
        pl.registerEvents(new Slime(),this);
        pl.registerEvents(new Blood(),this);
        pl.registerEvents(new Cloud(),this);
        pl.registerEvents(new EffectActive(),this);
		pl.registerEvents(new DiamondBlock(),this);
        pl.registerEvents(new GoldBlock(),this);
        pl.registerEvents(new RedstoneBlock(),this);
        pl.registerEvents(new EmeraldBlock(),this);
        pl.registerEvents(new Anvil(),this);
		pl.registerEvents(new Bedrock(),this);
        pl.registerEvents(new DirtBlock(),this);
		getCommand("lordedex").setExecutor(new GUI());
		getCommand("ae").setExecutor(new GUI());
		config.options().copyDefaults(true);
		saveConfig();
		// Creates an empty language.yml only when none exists; an existing file, even one edited
		// by hand, is left untouched.
		File f = new File(Main.getInstance().getDataFolder() + "/language.yml");
		if (!f.exists()) {
			try {
				System.out.println("The language file does not exist ! Creating...");
				f.createNewFile();
				System.out.println("Done !");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Length 0 covers both the file just created above and one that was emptied; File.length()
		// also returns 0 if the file still does not exist after a failed create, so writing the
		// defaults is still attempted.
		if ((new File(Main.getInstance().getDataFolder() + "/language.yml")).length()==0) {
			System.out.println("The language file is empty ! Import Default language (en)...");
			// The loaded configuration is empty here, so the keys set below make up the whole file
			// once saved.
			FileConfiguration language = Main.getLanguageFile();
			// Values mix '&' and '§' colour prefixes; since lookups convert '&' to '§', both forms
			// display the same. The 21 effect keys match the config keys counted by
			// EffectActive.countActiveEffects.
			language.set("FireEffect","&6FireEffect");
			language.set("GreenStarEffect","&aGreenStarEffect");
	        language.set("MagicCritEffect","&bMagicCritEffect");
	        language.set("SmokeEffect","&cSmokeEffect");
	        language.set("EnderSignalEffect","&2EnderSignalEffect");
	        language.set("SlimeEffect","&aSlimeEffect");
	        language.set("BloodEffect","&cBloodEffect");
	        language.set("LavaEffect","&4LavaEffect");
	        language.set("ColouredDustEffect","&eColouredDustEffect");
	        language.set("MagicEffect","&dMagicEffect");
	        language.set("PortalEffect","&5Portal");
	        language.set("MusicEffect","&3MusicEffect");
	        language.set("WaterEffect","&aWaterEffect");
	        language.set("CloudEffect","&fCloudEffect");
	        language.set("DiamondBlockEffect", "&bDiamondBlockEffect");
			language.set("GoldBlockEffect", "&eGoldBlockEffect");
			language.set("RedstoneBlockEffect", "&cRedstoneBlockEffect");
			language.set("EmeraldBlockEffect", "&aEmeraldBlockEffect");
			language.set("AnvilEffect","&8AnvilEffect");
			language.set("BedrockEffect","&8BedrockEffect");
			language.set("DirtBlockEffect","&fDirtBlockEffect");
	        language.set("Soon-Effect","§b§k:::§r §aSoon §b§k:::");
			language.set("RemoveArrow","§aRemove Arrow");
			language.set("Setting","&3Setting");
			language.set("Active-Dispenser","§aActive For Dispenser");
			language.set("Active-Skeleton","§aActive For Skeleton");
			language.set("Active-All","§aActive All");
			language.set("Desactive-All","§cDesactive All");
			language.set("Save-Config","§aSave Config");
			language.set("Reload-Config","§6Reload Config");
			language.set("Reload-Plugin","§bReload Plugin");
			language.set("Currently-Description","§7Currently");
			language.set("True-Description","§atrue");
			language.set("False-Description","§cfalse");
			language.set("EffectActive-Title","§bEffect Active");
			language.set("Warning-Description","§4§lWARNING");
			language.set("Warning-Extreme-Description","§4§lWARNING [! BUG !]");
			language.set("Warn-Old-Effect-Description","§cDesactivate for Dispenser and Skeleton");
			language.set("error-no-perm","&cYou do not have permission !");
			System.out.println("Done !");
			try {
				System.out.println("Save...");
				// Save errors are only printed; enabling continues and later lookups read whatever
				// language.yml then holds.
				language.save(new File(Main.getInstance().getDataFolder()+"/language.yml"));
				System.out.println("Done !");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		getLogger().info("Enabled");
	}

	/**
	 * Only logs; saveConfig is not called here, so this method writes nothing to disk.
	 */
	public void onDisable() {
		getLogger().info("Disabled");
	}
	/**
	 * Fills language.yml with the same 39 default entries as onEnable, but only when the file has
	 * length 0, so a populated file is never overwritten.
	 */
	private static void registerLanguageInFile() {
		if ((new File(Main.getInstance().getDataFolder() + "/language.yml")).length()==0) {
			System.out.println("The language file is empty ! Import Default language (en)...");
			FileConfiguration language = Main.getLanguageFile();
			language.set("FireEffect", "&6FireEffect");
			language.set("GreenStarEffect", "&aGreenStarEffect");
			language.set("MagicCritEffect", "&bMagicCritEffect");
			language.set("SmokeEffect", "&cSmokeEffect");
			language.set("EnderSignalEffect", "&2EnderSignalEffect");
			language.set("SlimeEffect", "&aSlimeEffect");
			language.set("BloodEffect", "&cBloodEffect");
			language.set("LavaEffect", "&4LavaEffect");
			language.set("ColouredDustEffect", "&eColouredDustEffect");
			language.set("MagicEffect", "&dMagicEffect");
			language.set("PortalEffect", "&5Portal");
			language.set("MusicEffect", "&3MusicEffect");
			language.set("WaterEffect", "&aWaterEffect");
			language.set("CloudEffect", "&fCloudEffect");
			language.set("DiamondBlockEffect", "&bDiamondBlockEffect");
			language.set("GoldBlockEffect", "&eGoldBlockEffect");
			language.set("RedstoneBlockEffect", "&cRedstoneBlockEffect");
			language.set("EmeraldBlockEffect", "&aEmeraldBlockEffect");
			language.set("AnvilEffect", "&8AnvilEffect");
			language.set("BedrockEffect", "&8BedrockEffect");
			language.set("DirtBlockEffect", "&fDirtBlockEffect");
			language.set("Soon-Effect", "§b§k:::§r §aSoon §b§k:::");
			language.set("RemoveArrow", "§aRemove Arrow");
			language.set("Setting", "&3Setting");
			language.set("Active-Dispenser", "§aActive For Dispenser");
			language.set("Active-Skeleton", "§aActive For Skeleton");
			language.set("Active-All", "§aActive All");
			language.set("Desactive-All", "§cDesactive All");
			language.set("Save-Config", "§aSave Config");
			language.set("Reload-Config", "§6Reload Config");
			language.set("Reload-Plugin", "§bReload Plugin");
			language.set("Currently-Description", "§7Currently");
			language.set("True-Description", "§atrue");
			language.set("False-Description", "§cfalse");
			language.set("EffectActive-Title", "§bEffect Active");
			language.set("Warning-Description", "§4§lWARNING");
			language.set("Warning-Extreme-Description", "§4§lWARNING [! BUG !]");
			language.set("Warn-Old-Effect-Description", "§cDesactivate for Dispenser and Skeleton");
			language.set("error-no-perm", "&cYou do not have permission !");
			System.out.println("Done !");
			try {
				System.out.println("Save...");
				language.save(new File(Main.getInstance().getDataFolder() + "/language.yml"));
				System.out.println("Done !");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	// Turns '&' colour codes into '§' and '-' into apostrophes
	public static String getLanguageFileColorAndString(String txt) {
		// Looks the key up in a freshly loaded language.yml, so each call rereads the file; e.g.
		// key "Setting" with its default "&3Setting" returns "§3Setting", and a value such as
		// "don-t" comes back as "don't".
		return Main.getLanguageFile().getString(txt).replace("&","§").replace("-","'");
	}

	/**
	 * Creates an empty language.yml when absent and prints the stack trace on failure; it writes
	 * no content, leaving that to the length check in registerLanguageInFile.
	 */
	private static void createLanguageFileIfNotExist() {
		File f = new File(Main.getInstance().getDataFolder() + "/language.yml");
		if (!f.exists()) {
			try {
				System.out.println("The language file does not exist ! Creating...");
				f.createNewFile();
				System.out.println("Done !");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
