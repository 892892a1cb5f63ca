// Stand-in for the Minecraft server's API (org.bukkit), not the server: something shot.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.projectiles.ProjectileSource;

public interface Projectile {

	ProjectileSource getShooter();

	World getWorld();

	Location getLocation();

	EntityType getType();
}
