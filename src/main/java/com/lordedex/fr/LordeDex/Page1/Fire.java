/*
 * Plays FLAME effects where an arrow lands, FireMultiplierParticle times per hit, for arrows shot
 * by permitted players, dispensers or skeletons, each behind its own config switch alongside
 * FireEffect. The handler tests the shooter as player, block source and skeleton in that order,
 * and anything else produces no effect. RemoveArrow is consulted inside the loop, so removal
 * depends on at least one effect being played.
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

public class Fire implements Listener {
	
	@SuppressWarnings("unused")
	@EventHandler
	private static void onFireEffect (ProjectileHitEvent e) {
		
		// Type and location are captured before any branch, so every branch and every loop pass
		// plays at the same point.
		Projectile proj = e.getEntity();
		World w = proj.getWorld();
		Location l = proj.getLocation();
		EntityType et = proj.getType();
		
		if(e.getEntity().getShooter() instanceof Player) {
		
			Player p = (Player) e.getEntity().getShooter();
	
			// The lordedex.fire permission applies only to player shooters.
			if(Main.getInstance().getConfig().getBoolean("FireEffect") && et == EntityType.ARROW && p.hasPermission("lordedex.fire")) {

				// getInt yields 0 for a missing key, which skips the loop; a value of 5 gives five
				// FLAME effects at the same point.
				int x = Main.getInstance().getConfig().getInt("FireMultiplierParticle");
				
				while(x > 0) {
					w.playEffect(l, Effect.FLAME, 10);
					x--;
					if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
						Arrow arrow = (Arrow) e.getEntity();
						arrow.remove();
					}
				}
			}
		}else if(e.getEntity().getShooter() instanceof BlockProjectileSource){
			// The Dispenser switch is checked before the block lookup, so with it off the
			// shooter's block is never read.
			if(Main.getInstance().getConfig().getBoolean("Dispenser")) {
				Block b = ((BlockProjectileSource) e.getEntity().getShooter()).getBlock();
				if (b.getType() == Material.DISPENSER) {
					if(Main.getInstance().getConfig().getBoolean("FireEffect") && et == EntityType.ARROW) {

						int x = Main.getInstance().getConfig().getInt("FireMultiplierParticle");
						
						while(x > 0) {
							w.playEffect(l, Effect.FLAME, 10);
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
			// The Skeleton switch gates this branch ahead of FireEffect; both must be true.
			if(Main.getInstance().getConfig().getBoolean("Skeleton")) {
				if(Main.getInstance().getConfig().getBoolean("FireEffect") && et == EntityType.ARROW) {

					int x = Main.getInstance().getConfig().getInt("FireMultiplierParticle");
					
					while(x > 0) {
						w.playEffect(l, Effect.FLAME, 10);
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
