// Stand-in for the Minecraft server's API (org.bukkit), not the server: a skeleton that shoots arrows.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public class Skeleton implements ProjectileSource {
}
