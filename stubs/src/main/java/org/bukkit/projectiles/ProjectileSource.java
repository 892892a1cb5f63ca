// Stand-in for the Minecraft server's API (org.bukkit), not the server: whatever shoots a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
