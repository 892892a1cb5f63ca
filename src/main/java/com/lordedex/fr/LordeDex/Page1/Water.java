/*
 * Listens for every projectile hit and plays splash effects at the landing spot when the
 * projectile is an arrow shot by a player, a dispenser or a skeleton. Each kind of shooter goes
 * down its own branch with its own gates. All three branches end in the same loop: read
 * WaterMultiplierParticle once, play that many splashes, and remove the arrow if RemoveArrow is
 * set.
 */
package com.lordedex.fr.LordeDex.Page1;

import com.lordedex.fr.Main;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.BlockProjectileSource;

public class Water implements Listener {

	/**
	 * Plays splash effects where an arrow lands. Player shots need the lordedex.water
	 * permission, while dispenser and skeleton shots are gated only by their own config switches.
	 */
	@EventHandler
	private static void onWaterEffect(ProjectileHitEvent e) {

		// World, location and type are captured before any branch, so the splash spot stays fixed
		// even after the arrow is removed inside the loop.
		World world = e.getEntity().getWorld();
		Location loc = e.getEntity().getLocation();
		EntityType type = e.getEntity().getType();

		Player p;
		int Multiplier;

		if(e.getEntity().getShooter() instanceof Player) {
			p = (Player) e.getEntity().getShooter();

			if(Main.getInstance().getConfig().getBoolean("WaterEffect")) {
				if(type == EntityType.ARROW) {
					if(p.hasPermission("lordedex.water")) {

						Multiplier = Main.getInstance().getConfig().getInt("WaterMultiplierParticle");

						// Multiplier counts down one splash per pass, so WaterMultiplierParticle 3
						// gives three splashes; a value of zero or less skips the loop and leaves
						// the arrow in place even when RemoveArrow is true.
						while(Multiplier > 0) {

							world.playEffect(loc, Effect.SPLASH, 10);
							Multiplier--;

							if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
								Arrow arrow = (Arrow)e.getEntity();
								arrow.remove();
							}
						}
					}
				}
			}
		}else {
			// A null shooter or any non-player shooter lands here; only a dispenser block or a
			// skeleton gets past the checks below, and anything else produces no effect.
			if(e.getEntity().getShooter() instanceof BlockProjectileSource) {
				if(Main.getInstance().getConfig().getBoolean("Dispenser")) {
					BlockProjectileSource block = (BlockProjectileSource) e.getEntity().getShooter();

					// Other blocks that launch projectiles are ignored; only a shot from a
					// dispenser qualifies.
					if(block.getBlock().getType() == Material.DISPENSER) {

						if(Main.getInstance().getConfig().getBoolean("WaterEffect")) {
							if(type == EntityType.ARROW) {

								Multiplier = Main.getInstance().getConfig().getInt("WaterMultiplierParticle");

								while(Multiplier > 0) {

									world.playEffect(loc, Effect.SPLASH, 10);
									Multiplier--;

									if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
										Arrow arrow = (Arrow)e.getEntity();
										arrow.remove();
									}
								}
							}
						}
					}
				}
			}else {
				if(e.getEntity().getShooter() instanceof Skeleton) {
					if(Main.getInstance().getConfig().getBoolean("Skeleton")) {

						if(Main.getInstance().getConfig().getBoolean("WaterEffect")) {
							if(type == EntityType.ARROW) {

								Multiplier = Main.getInstance().getConfig().getInt("WaterMultiplierParticle");

								while(Multiplier > 0) {

									world.playEffect(loc, Effect.SPLASH, 10);
									Multiplier--;

									if(Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
										Arrow arrow = (Arrow)e.getEntity();
										arrow.remove();
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
