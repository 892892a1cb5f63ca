/*
 * Adds SLIME particles where an arrow lands. Projectile hits are sorted by shooter into a player
 * branch, a dispenser branch and a skeleton branch, and at most one runs. Each needs SlimeEffect
 * and an arrow, and plays the effect SlimeMultiplierParticle times at the location captured when
 * the event arrived. Dispenser and skeleton shots are switched on separately through the Dispenser
 * and Skeleton keys, and RemoveArrow controls whether the arrow is removed during the loop.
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

public class Slime
  implements Listener
{
  @EventHandler
  private static void onSlime(ProjectileHitEvent e)
  {
    Projectile projectile = e.getEntity();
    World world = projectile.getWorld();
    Location location = projectile.getLocation();
    EntityType entityType = projectile.getType();
    // A shooter that is not a player, a block source or a skeleton, or no shooter at all, skips
    // every branch.
    if ((e.getEntity().getShooter() instanceof Player))
    {
      Player joueur = (Player)e.getEntity().getShooter();
      // Players need lordedex.slime. No shooter-kind flag is checked here.
      if ((Main.getInstance().getConfig().getBoolean("SlimeEffect")) && (entityType == EntityType.ARROW) && (joueur.hasPermission("lordedex.slime"))) {
        int slime = Main.getInstance().getConfig().getInt("SlimeMultiplierParticle");
        // SlimeMultiplierParticle at 2 plays the effect twice; a count of 0 or less leaves both
        // the effect and the removal unreached.
        while (slime > 0) {
          world.playEffect(location, Effect.SLIME, 10);
          slime--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
              Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof BlockProjectileSource)) && (Main.getInstance().getConfig().getBoolean("Dispenser")))
    {
      // Dispenser shots need no permission, only the flags and a dispenser block.
      if ((((BlockProjectileSource)e.getEntity().getShooter()).getBlock().getType() == Material.DISPENSER) && (Main.getInstance().getConfig().getBoolean("SlimeEffect")) && (entityType == EntityType.ARROW)) {
        int slime = Main.getInstance().getConfig().getInt("SlimeMultiplierParticle");
        while (slime > 0) {
          world.playEffect(location, Effect.SLIME, 10);
          slime--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
              Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof Skeleton)) && (Main.getInstance().getConfig().getBoolean("Skeleton")) && (Main.getInstance().getConfig().getBoolean("SlimeEffect")) && (entityType == EntityType.ARROW)) {
      // The same count-down loop as above, here for skeleton shots.
      int slime = Main.getInstance().getConfig().getInt("SlimeMultiplierParticle");
      while (slime > 0) {
        world.playEffect(location, Effect.SLIME, 10);
        slime--;
        if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
            Arrow arrow = (Arrow)e.getEntity();
             arrow.remove();
        }
      }
    }
  }
}
