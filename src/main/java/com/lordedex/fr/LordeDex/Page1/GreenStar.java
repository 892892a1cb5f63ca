/*
 * Plays a four-point group of HAPPY_VILLAGER effects where an arrow lands: one at the hit point
 * and three at fixed offsets, repeated GreenStarMultiplierParticle times. Player arrows require
 * GreenStarEffect plus the lordedex.greenstar permission, dispenser arrows require the Dispenser
 * switch and a DISPENSER block, and skeleton arrows require the Skeleton switch. Other shooters or
 * non-arrow projectiles cause nothing. RemoveArrow is read on each loop pass.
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

public class GreenStar implements Listener {
	
	@EventHandler
	private static void onGreenStar(ProjectileHitEvent e) {

		Projectile proj = e.getEntity();
		World w = proj.getWorld();
		Location l = proj.getLocation();
		EntityType et = proj.getType();
		
		if(e.getEntity().getShooter() instanceof Player) {
		
			Player p = (Player) e.getEntity().getShooter();
	
			if(Main.getInstance().getConfig().getBoolean("GreenStarEffect") && et == EntityType.ARROW && p.hasPermission("lordedex.greenstar")) {
				// Each pass plays four effects, so a multiplier of 2 gives eight playEffect calls;
				// 0 or a missing key gives none and leaves the arrow in place.
				int x = Main.getInstance().getConfig().getInt("GreenStarMultiplierParticle");
				
				while(x > 0) {
					w.playEffect(l, Effect.HAPPY_VILLAGER, 10);
					// The offsets reach from 0.4 below to 0.5 above the hit in y, but only 0.2 to
					// 0.4 in x and z; a hit at (0, 70, 0) puts l4 at (0.2, 70.5, 0.3).
					Location l2 = new Location(w, l.getX() + 0.4, l.getY() + 0.2, l.getZ() + 0.4);
					w.playEffect(l2, Effect.HAPPY_VILLAGER, 10);
					Location l3 = new Location(w, l.getX() + 0.2, l.getY() + -0.4, l.getZ() + 0.2);
					w.playEffect(l3, Effect.HAPPY_VILLAGER, 10);
					Location l4 = new Location(w, l.getX() + 0.2, l.getY() + 0.5, l.getZ() + 0.3);
					w.playEffect(l4, Effect.HAPPY_VILLAGER, 10);
					x--;
					// The cast to Arrow relies on the ARROW type test in the enclosing condition.
					if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
						Arrow arrow = (Arrow) e.getEntity();
						arrow.remove();
					}
				}
			}
				
		}else if(e.getEntity().getShooter() instanceof BlockProjectileSource){
			if(Main.getInstance().getConfig().getBoolean("Dispenser")) {
				Block b = ((BlockProjectileSource) e.getEntity().getShooter()).getBlock();
				// Any other block source is ignored even when the Dispenser switch is on.
				if (b.getType() == Material.DISPENSER) {
					if(Main.getInstance().getConfig().getBoolean("GreenStarEffect") && et == EntityType.ARROW) {
						
						int x = Main.getInstance().getConfig().getInt("GreenStarMultiplierParticle");
						
						while(x > 0) {
							w.playEffect(l, Effect.HAPPY_VILLAGER, 10);
							Location l2 = new Location(w, l.getX() + 0.4, l.getY() + 0.2, l.getZ() + 0.4);
							w.playEffect(l2, Effect.HAPPY_VILLAGER, 10);
							Location l3 = new Location(w, l.getX() + 0.2, l.getY() + -0.4, l.getZ() + 0.2);
							w.playEffect(l3, Effect.HAPPY_VILLAGER, 10);
							Location l4 = new Location(w, l.getX() + 0.2, l.getY() + 0.5, l.getZ() + 0.3);
							w.playEffect(l4, Effect.HAPPY_VILLAGER, 10);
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
			// Skeleton arrows skip the permission check that player arrows face.
			if(Main.getInstance().getConfig().getBoolean("Skeleton")) {
				if(Main.getInstance().getConfig().getBoolean("GreenStarEffect") && et == EntityType.ARROW) {
					
					int x = Main.getInstance().getConfig().getInt("GreenStarMultiplierParticle");
					
					while(x > 0) {
						w.playEffect(l, Effect.HAPPY_VILLAGER, 10);
						Location l2 = new Location(w, l.getX() + 0.4, l.getY() + 0.2, l.getZ() + 0.4);
						w.playEffect(l2, Effect.HAPPY_VILLAGER, 10);
						Location l3 = new Location(w, l.getX() + 0.2, l.getY() + -0.4, l.getZ() + 0.2);
						w.playEffect(l3, Effect.HAPPY_VILLAGER, 10);
						Location l4 = new Location(w, l.getX() + 0.2, l.getY() + 0.5, l.getZ() + 0.3);
						w.playEffect(l4, Effect.HAPPY_VILLAGER, 10);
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
