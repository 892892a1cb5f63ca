/*
 * Plays CLOUD effects where an arrow lands, repeated CloudMultiplierParticle times. Player arrows
 * need CloudEffect plus the lordedex.cloud permission, dispenser arrows need the Dispenser switch
 * and skeleton arrows need the Skeleton switch. Any other shooter or projectile type leaves the
 * event untouched. Configuration is read anew on each hit, and RemoveArrow is rechecked on every
 * loop pass.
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

public class Cloud implements Listener {
	
	@SuppressWarnings("unused")
	@EventHandler
	private static void onCloud (ProjectileHitEvent e) {
		
		Projectile proj = e.getEntity();
		World w = proj.getWorld();
		Location l = proj.getLocation();
		EntityType et = proj.getType();
		
		// A null shooter matches none of the instanceof tests and so produces nothing; the branch
		// order only decides which gate applies.
		if(e.getEntity().getShooter() instanceof Player) {
		
			Player p = (Player) e.getEntity().getShooter();
	
			if(Main.getInstance().getConfig().getBoolean("CloudEffect") && et == EntityType.ARROW && p.hasPermission("lordedex.cloud")) {
				// Example: with CloudMultiplierParticle at 4, playEffect runs four times at the
				// same location l.
				int x = Main.getInstance().getConfig().getInt("CloudMultiplierParticle");
				
				while(x > 0) {
					w.playEffect(l, Effect.CLOUD, 10);
					x--;
					if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
						Arrow arrow = (Arrow) e.getEntity();
						arrow.remove();
					}
				}
					
			}
		}else if(e.getEntity().getShooter() instanceof BlockProjectileSource){
			if(Main.getInstance().getConfig().getBoolean("Dispenser")) {
				// The cast matches the instanceof test just above, and the block is only looked up
				// once the Dispenser switch is on.
				Block b = ((BlockProjectileSource) e.getEntity().getShooter()).getBlock();
				if (b.getType() == Material.DISPENSER) {
					if(Main.getInstance().getConfig().getBoolean("CloudEffect") && et == EntityType.ARROW) {
						
						int x = Main.getInstance().getConfig().getInt("CloudMultiplierParticle");
						
						while(x > 0) {
							w.playEffect(l, Effect.CLOUD, 10);
							x--;
							// Removal is inside the loop, so it only happens when the multiplier
							// is above zero.
							if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
								Arrow arrow = (Arrow) e.getEntity();
								arrow.remove();
							}
						}
					}
				}
			}
		}else if(e.getEntity().getShooter() instanceof Skeleton){
			if(Main.getInstance().getConfig().getBoolean("Skeleton")) {
				// Skeleton arrows face no permission check, only the two switches.
				if(Main.getInstance().getConfig().getBoolean("CloudEffect") && et == EntityType.ARROW) {
					
					int x = Main.getInstance().getConfig().getInt("CloudMultiplierParticle");
					
					while(x > 0) {
						w.playEffect(l, Effect.CLOUD, 10);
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
