/*
 * Reacts to every projectile landing and, for arrows only, plays a configurable number of effects
 * at the projectile's position, optionally removing the arrow. The handler tests the shooter in a
 * fixed order (player, then block source, then skeleton), and any other shooter, including none at
 * all, gets no effect. Every setting is read from the plugin configuration at the moment of each
 * hit rather than kept between hits.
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

/**
 * Plays TILE_BREAK particles where an arrow lands. Player arrows need the lordedex.blood
 * permission. Dispenser and skeleton arrows are gated only by the Dispenser and Skeleton config
 * switches.
 */
public class Blood implements Listener{
	
	@EventHandler
	private static void onBloodEffect (ProjectileHitEvent e) {
		
		// World, location and type are read once and shared by all three branches; comparing et to
		// ARROW is what lets the later casts to Arrow match the entity.
		Projectile proj = e.getEntity();
		World w = proj.getWorld();
		Location l = proj.getLocation();
		EntityType et = proj.getType();
		
		if(e.getEntity().getShooter() instanceof Player) {
		
			Player p = (Player) e.getEntity().getShooter();
	
			// A missing BloodEffect key reads as false and turns the effect off; a player without
			// the permission gets nothing even when the switch is on.
			if(Main.getInstance().getConfig().getBoolean("BloodEffect") && et == EntityType.ARROW && p.hasPermission("lordedex.blood")) {
				
				int x = Main.getInstance().getConfig().getInt("BloodMultiplierParticle");
				
				// The count runs down to zero, so BloodMultiplierParticle = 3 plays the effect
				// three times; 0, a negative value or a missing key (read as 0) skips the loop,
				// and then the arrow is not removed either, because removal sits inside the loop.
				while(x > 0) {
					w.playEffect(l, Effect.TILE_BREAK, 10);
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
				// Only a dispenser counts; other block sources fall through with no effect even
				// when Dispenser is true.
				if (b.getType() == Material.DISPENSER) {
					if(Main.getInstance().getConfig().getBoolean("BloodEffect") && et == EntityType.ARROW) {
						
						int x = Main.getInstance().getConfig().getInt("BloodMultiplierParticle");
						
						while(x > 0) {
							w.playEffect(l, Effect.TILE_BREAK, 10);
							x--;
							if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
								Arrow arrow = (Arrow) e.getEntity();
								arrow.remove();
							}
						}
					}
				}
			}
		}else if(e.getEntity().getShooter() instanceof Skeleton) {
			if(Main.getInstance().getConfig().getBoolean("Skeleton")) {
				if(Main.getInstance().getConfig().getBoolean("BloodEffect") && et == EntityType.ARROW) {
					
					int x = Main.getInstance().getConfig().getInt("BloodMultiplierParticle");
					
					while(x > 0) {
						w.playEffect(l, Effect.TILE_BREAK, 10);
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
