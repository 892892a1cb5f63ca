/*
 * Draws a small cluster of COLOURED_DUST effects where an arrow lands. Each pass of the loop plays
 * one effect at the hit point and five more at fixed offsets nearby, and the pass repeats
 * ColouredDustMultiplierParticle times. Which shooters qualify follows the same three-branch
 * pattern as the sibling listeners, with player arrows gated by the lordedex.coloureddust
 * permission. RemoveArrow is checked after each pass.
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

public class ColouredDust implements Listener {
	
	@SuppressWarnings("unused")
	@EventHandler
	private static void onColouredDust (ProjectileHitEvent e) {
		
		Projectile proj = e.getEntity();
		World w = proj.getWorld();
		Location l = proj.getLocation();
		EntityType et = proj.getType();
		
		if(e.getEntity().getShooter() instanceof Player) {
		
			Player p = (Player) e.getEntity().getShooter();
	
			if(Main.getInstance().getConfig().getBoolean("ColouredDustEffect") && et == EntityType.ARROW && p.hasPermission("lordedex.coloureddust")) {
				
				// Each pass issues six effects, so a multiplier of 3 gives 18 playEffect calls; a
				// value of 0 or below, or a missing key, gives none.
				int x = Main.getInstance().getConfig().getInt("ColouredDustMultiplierParticle");
				
				while(x > 0) {
					w.playEffect(l, Effect.COLOURED_DUST, 10);
					// The x and z offsets all fall between 0.1 and 0.4 and the y offsets between
					// -0.2 and +0.2, so the cluster leans toward +x/+z of the hit; for a hit at
					// (10, 64, 10), l2 is (10.4, 64.1, 10.4).
					Location l2 = new Location(w, l.getX() + 0.4, l.getY() + 0.1, l.getZ() + 0.4);
					w.playEffect(l2, Effect.COLOURED_DUST, 10);
					// Each point is a new Location built from l's coordinates, and l itself is not
					// changed, so the hit point stays the base for every offset on every pass.
					Location l3 = new Location(w, l.getX() + 0.2, l.getY() + -0.2, l.getZ() + 0.1);
					w.playEffect(l3, Effect.COLOURED_DUST, 10);
					Location l4 = new Location(w, l.getX() + 0.4, l.getY() + 0.2, l.getZ() + 0.4);
					w.playEffect(l4, Effect.COLOURED_DUST, 10);
					Location l5 = new Location(w, l.getX() + 0.2, l.getY() + -0.1, l.getZ() + 0.1);
					w.playEffect(l5, Effect.COLOURED_DUST, 10);
					Location l6 = new Location(w, l.getX() + 0.1, l.getY() + 0.2, l.getZ() + 0.4);
					w.playEffect(l6, Effect.COLOURED_DUST, 10);
					x--;
					// RemoveArrow is read again on every pass; the cast to Arrow relies on the
					// ARROW type check above.
					if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
						Arrow arrow = (Arrow) e.getEntity();
						arrow.remove();
					}
				}	
			}
		}else if(e.getEntity().getShooter() instanceof BlockProjectileSource){
			if(Main.getInstance().getConfig().getBoolean("Dispenser")) {
				Block b = ((BlockProjectileSource) e.getEntity().getShooter()).getBlock();
				// Only a dispenser block qualifies; other block sources pass the Dispenser switch
				// but play nothing.
				if (b.getType() == Material.DISPENSER) {
					if(Main.getInstance().getConfig().getBoolean("ColouredDustEffect") && et == EntityType.ARROW) {
						
						int x = Main.getInstance().getConfig().getInt("ColouredDustMultiplierParticle");
						
						while(x > 0) {
							w.playEffect(l, Effect.COLOURED_DUST, 10);
							Location l2 = new Location(w, l.getX() + 0.4, l.getY() + 0.1, l.getZ() + 0.4);
							w.playEffect(l2, Effect.COLOURED_DUST, 10);
							Location l3 = new Location(w, l.getX() + 0.2, l.getY() + -0.2, l.getZ() + 0.1);
							w.playEffect(l3, Effect.COLOURED_DUST, 10);
							Location l4 = new Location(w, l.getX() + 0.4, l.getY() + 0.2, l.getZ() + 0.4);
							w.playEffect(l4, Effect.COLOURED_DUST, 10);
							Location l5 = new Location(w, l.getX() + 0.2, l.getY() + -0.1, l.getZ() + 0.1);
							w.playEffect(l5, Effect.COLOURED_DUST, 10);
							Location l6 = new Location(w, l.getX() + 0.1, l.getY() + 0.2, l.getZ() + 0.4);
							w.playEffect(l6, Effect.COLOURED_DUST, 10);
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
			// Here the effect switch is tested before the Skeleton switch, the reverse of the
			// sibling files; both must be true, so the outcome is the same.
			if(Main.getInstance().getConfig().getBoolean("ColouredDustEffect")) {
				if(Main.getInstance().getConfig().getBoolean("Skeleton") && et == EntityType.ARROW) {
					
					int x = Main.getInstance().getConfig().getInt("ColouredDustMultiplierParticle");
					
					while(x > 0) {
						w.playEffect(l, Effect.COLOURED_DUST, 10);
						Location l2 = new Location(w, l.getX() + 0.4, l.getY() + 0.1, l.getZ() + 0.4);
						w.playEffect(l2, Effect.COLOURED_DUST, 10);
						Location l3 = new Location(w, l.getX() + 0.2, l.getY() + -0.2, l.getZ() + 0.1);
						w.playEffect(l3, Effect.COLOURED_DUST, 10);
						Location l4 = new Location(w, l.getX() + 0.4, l.getY() + 0.2, l.getZ() + 0.4);
						w.playEffect(l4, Effect.COLOURED_DUST, 10);
						Location l5 = new Location(w, l.getX() + 0.2, l.getY() + -0.1, l.getZ() + 0.1);
						w.playEffect(l5, Effect.COLOURED_DUST, 10);
						Location l6 = new Location(w, l.getX() + 0.1, l.getY() + 0.2, l.getZ() + 0.4);
						w.playEffect(l6, Effect.COLOURED_DUST, 10);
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
