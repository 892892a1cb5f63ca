/*
 * Plays the dirt block break effect at the landing spot of a player's arrow, looping
 * DirtBlockMultiplierParticle times. This needs the feature switch and the player's permission,
 * and the arrow is removed when RemoveArrow is on; any other shooter or projectile leaves the
 * event untouched.
 */
package com.lordedex.fr.LordeDex.Page2;

import com.lordedex.fr.Main;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class DirtBlock implements Listener {

	/**
	 * Plays the dirt block-break effect where a player's arrow lands. Needs DirtBlockEffect and
	 * the lordedex.dirtblock permission; other shooters get nothing.
	 */
	@EventHandler
	private static void onDirtBlockEffect(ProjectileHitEvent e) {

		World world = e.getEntity().getWorld();
		Location loc = e.getEntity().getLocation();
		EntityType type = e.getEntity().getType();

		Player p;
		int Multiplier;

		if(e.getEntity().getShooter() instanceof Player) {
			p = (Player) e.getEntity().getShooter();

			if(Main.getInstance().getConfig().getBoolean("DirtBlockEffect")) {
				if(type == EntityType.ARROW) {
					if(p.hasPermission("lordedex.dirtblock")) {

						Multiplier = Main.getInstance().getConfig().getInt("DirtBlockMultiplierParticle");

						// The loop ends when Multiplier hits zero, so 3 gives three effects; a
						// configured value of zero or below means no effect and no removal of the
						// arrow.
						while(Multiplier > 0) {

							world.playEffect(loc, Effect.STEP_SOUND, Material.DIRT, 10);
							Multiplier--;

							// The cast relies on the ARROW type check above; the effect location
							// was stored earlier, so removal does not affect later passes.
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
