/*
 * Plays ENDER_SIGNAL effects at the landing point of an arrow, repeated
 * EnderSignalMultiplierParticle times. The shooter decides the gate: a player needs the
 * lordedex.endersignal permission, a dispenser block needs the Dispenser switch and a skeleton
 * needs the Skeleton switch, each on top of EnderSignalEffect. Non-arrow projectiles and other
 * shooters are ignored.
 */
package com.lordedex.fr.LordeDex.Page1;

import com.lordedex.fr.Main;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.BlockProjectileSource;

public class EnderSignal implements Listener {
	
	@SuppressWarnings("unused")
	@EventHandler
	private static void onEnderSignalEffect (ProjectileHitEvent e) {
		
		Projectile proj = e.getEntity();
		World w = proj.getWorld();
		Location l = proj.getLocation();
		EntityType et = proj.getType();
		
		if(e.getEntity().getShooter() instanceof Player) {
		
			Player p = (Player) e.getEntity().getShooter();
	
			// A missing boolean key reads as false, so an absent EnderSignalEffect disables every
			// branch.
			if(Main.getInstance().getConfig().getBoolean("EnderSignalEffect") && et == EntityType.ARROW && p.hasPermission("lordedex.endersignal")) {
					
				int x = Main.getInstance().getConfig().getInt("EnderSignalMultiplierParticle");
				
				// With a multiplier of 2, two effects play and, if RemoveArrow is true, remove()
				// is called on each pass; with 0 nothing plays and the arrow stays.
				while(x > 0) {
					w.playEffect(l, Effect.ENDER_SIGNAL, 10);
					x--;
					if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
						Arrow arrow = (Arrow) e.getEntity();
						arrow.remove();
					}
				}
			}
		}else if(e.getEntity().getShooter() instanceof BlockProjectileSource){
			if(Main.getInstance().getConfig().getBoolean("Dispenser")) {
				Block b = ((BlockProjectileSource) e.getEntity().getShooter()).getBlock();
				// Any block source other than a dispenser falls through without effect.
				if (b.getType() == Material.DISPENSER) {
					if(Main.getInstance().getConfig().getBoolean("EnderSignalEffect") && et == EntityType.ARROW) {
						
						int x = Main.getInstance().getConfig().getInt("EnderSignalMultiplierParticle");
						
						while(x > 0) {
							w.playEffect(l, Effect.ENDER_SIGNAL, 10);
							x--;
							if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
								Arrow arrow = (Arrow) e.getEntity();
								arrow.remove();
							}
						}
					}
				}
			}
		}else if(e.getEntity().getShooter() instanceof Skeleton){
			// Skeleton arrows need no permission; only the Skeleton and EnderSignalEffect switches
			// gate them.
			if(Main.getInstance().getConfig().getBoolean("Skeleton")) {
				if(Main.getInstance().getConfig().getBoolean("EnderSignalEffect") && et == EntityType.ARROW) {
					
					int x = Main.getInstance().getConfig().getInt("EnderSignalMultiplierParticle");
							
					while(x > 0) {
						w.playEffect(l, Effect.ENDER_SIGNAL, 10);
						x--;
						if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
							Arrow arrow = (Arrow) e.getEntity();
							arrow.remove();
						}
					}
				}
			}
		}
	}
}
