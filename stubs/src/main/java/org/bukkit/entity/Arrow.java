// Stand-in for the Minecraft server's API (org.bukkit), not the server: an arrow where it landed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow implements Projectile {

	private final ProjectileSource shooter;
	private final Location location;
	private boolean dead;

	public Arrow(ProjectileSource shooter, Location location) {
		this.shooter = shooter;
		this.location = location;
	}

	public ProjectileSource getShooter() {
		return shooter;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public EntityType getType() {
		return EntityType.ARROW;
	}

	// Removing an arrow again does nothing.
	public void remove() {
		if (!dead) {
			dead = true;
			System.out.println("[world] arrow removed");
		}
	}

	public boolean isDead() {
		return dead;
	}
}
