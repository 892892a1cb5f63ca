/*
 * Listens for projectile hits and, when the shooter qualifies, fires a burst of smoke at the hit
 * point SmokeMultiplierParticle times. The shooter kind decides which of three branches runs:
 * players are checked by permission, dispensers by the Dispenser flag and block type, and
 * skeletons by the Skeleton flag. Configuration is looked up through Main's instance on each
 * event, so the class stores no values. RemoveArrow, read inside the loop, decides whether the
 * arrow is removed.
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
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.BlockProjectileSource;

/**
 * Plays LARGE_SMOKE at an arrow's hit point. Each shooter kind is gated separately, all needing
 * SmokeEffect and an arrow.
 */
public class Smoke
  implements Listener
{
  @EventHandler
  private static void onSmokeEffect(ProjectileHitEvent e)
  {
    Projectile projectile = e.getEntity();
    World world = projectile.getWorld();
    Location location = projectile.getLocation();
    EntityType entityType = projectile.getType();
    // Only one branch can run per hit; a projectile with no shooter matches none of them.
    if ((e.getEntity().getShooter() instanceof Player))
    {
      Player joueur = (Player)e.getEntity().getShooter();
      // Players need lordedex.smoke. No shooter-kind flag applies.
      if ((Main.getInstance().getConfig().getBoolean("SmokeEffect")) && (entityType == EntityType.ARROW) && (joueur.hasPermission("lordedex.smoke")))
      {
        int smoke = Main.getInstance().getConfig().getInt("SmokeMultiplierParticle");
        // A count of 3 plays three smoke effects at the same point; 0 or a negative count plays
        // none, and the arrow then stays because removal is inside the loop.
        while (smoke > 0) {
          world.playEffect(location, Effect.LARGE_SMOKE, 10);
          smoke--;
          // The earlier ARROW check is what lets this cast succeed.
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
              Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof BlockProjectileSource)) && (Main.getInstance().getConfig().getBoolean("Dispenser")))
    {
      // Block sources that are not dispensers get no smoke.
      if ((((BlockProjectileSource)e.getEntity().getShooter()).getBlock().getType() == Material.DISPENSER) && (Main.getInstance().getConfig().getBoolean("SmokeEffect")) && (entityType == EntityType.ARROW))
      {
        int smoke = Main.getInstance().getConfig().getInt("SmokeMultiplierParticle");
        while (smoke > 0) {
          world.playEffect(location, Effect.LARGE_SMOKE, 10);
          smoke--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
              Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof Skeleton)) && (Main.getInstance().getConfig().getBoolean("Skeleton")) && (Main.getInstance().getConfig().getBoolean("SmokeEffect")) && (entityType == EntityType.ARROW)) {
      // Skeleton shots need no permission, only the two flags and an arrow.
      int smoke = Main.getInstance().getConfig().getInt("SmokeMultiplierParticle");
      while (smoke > 0) {
        world.playEffect(location, Effect.LARGE_SMOKE, 10);
        smoke--;
        if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
            Arrow arrow = (Arrow)e.getEntity();
             arrow.remove();
        }
      }
    }
  }
}
