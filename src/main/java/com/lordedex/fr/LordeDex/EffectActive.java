/*
 * Tallies how many of 21 fixed effect switches are set to true in the plugin's main config, giving
 * a number from 0 to 21. The tally reads the config through Main.getInstance(), so it only works
 * after Main.onEnable has stored the instance. The class is also registered with Bukkit as an
 * event listener during enable.
 */
package com.lordedex.fr.LordeDex;

import com.lordedex.fr.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;

public class EffectActive implements Listener {

        // Counts how many effects are enabled in the config
        public static int countActiveEffects() {
            FileConfiguration config = Main.getInstance().getConfig();
            // Each key adds one only when getBoolean yields true; e.g. FireEffect and LavaEffect
            // true with the other 19 false returns 2.
            int i = 0;
            if (config.getBoolean("FireEffect")) i++;
            if (config.getBoolean("SmokeEffect")) i++;
            if (config.getBoolean("EnderSignalEffect")) i++;
            if (config.getBoolean("GreenStarEffect")) i++;
            if (config.getBoolean("ColouredDustEffect")) i++;
            if (config.getBoolean("MusicEffect")) i++;
            if (config.getBoolean("LavaEffect")) i++;
            if (config.getBoolean("PortalEffect")) i++;
            if (config.getBoolean("WaterEffect")) i++;
            if (config.getBoolean("MagicEffect")) i++;
            if (config.getBoolean("MagicCritEffect")) i++;
            if (config.getBoolean("SlimeEffect")) i++;
            if (config.getBoolean("BloodEffect")) i++;
            if (config.getBoolean("CloudEffect")) i++;
            if (config.getBoolean("DiamondBlockEffect")) i++;
            if (config.getBoolean("GoldBlockEffect")) i++;
            if (config.getBoolean("RedstoneBlockEffect")) i++;
            if (config.getBoolean("EmeraldBlockEffect")) i++;
            if (config.getBoolean("AnvilEffect")) i++;
            if(config.getBoolean("BedrockEffect")) i++;
            if (config.getBoolean("DirtBlockEffect")) i++;

            return i;
        }
}
