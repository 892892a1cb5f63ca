/*
 * Shows MAGIC_CRIT particles at the point where an arrow hits something. The shooter decides the
 * path: a player must hold a permission, a dispenser shot needs the Dispenser flag and a dispenser
 * block, and a skeleton shot needs the Skeleton flag. All three paths also need MagicCritEffect
 * and an arrow projectile. The burst is repeated MagicCritMultiplierParticle times, and
 * RemoveArrow, when set, removes the arrow during that loop.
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

public class MagicCrit
  implements Listener
{
  @EventHandler
  private static void onMagicCrit(ProjectileHitEvent e)
  {
    Projectile projectile = e.getEntity();
    World world = projectile.getWorld();
    Location location = projectile.getLocation();
    EntityType entityType = projectile.getType();
    if ((e.getEntity().getShooter() instanceof Player))
    {
      Player joueur = (Player)e.getEntity().getShooter();
      // Players need lordedex.magiccrit. No shooter-kind config flag is consulted.
      if ((Main.getInstance().getConfig().getBoolean("MagicCritEffect")) && (entityType == EntityType.ARROW) && (joueur.hasPermission("lordedex.magiccrit"))) {
        int magicCrit = Main.getInstance().getConfig().getInt("MagicCritMultiplierParticle");
        // Each pass plays one effect at the same stored location: a multiplier of 4 gives four
        // overlapping bursts, and a value of 0 or less gives none and never removes the arrow.
        while (magicCrit > 0) {
          world.playEffect(location, Effect.MAGIC_CRIT, 10);
          magicCrit--;
          // Because removal sits inside the loop, it depends on the multiplier being positive;
          // later passes keep playing at the saved location after the arrow is gone.
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
              Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof BlockProjectileSource)) && (Main.getInstance().getConfig().getBoolean("Dispenser")))
    {
      // A block source other than a dispenser falls through with no effect.
      if ((((BlockProjectileSource)e.getEntity().getShooter()).getBlock().getType() == Material.DISPENSER) && (Main.getInstance().getConfig().getBoolean("MagicCritEffect")) && (entityType == EntityType.ARROW)) {
        int magicCrit = Main.getInstance().getConfig().getInt("MagicCritMultiplierParticle");
        while (magicCrit > 0) {
          world.playEffect(location, Effect.MAGIC_CRIT, 10);
          magicCrit--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
              Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof Skeleton)) && (Main.getInstance().getConfig().getBoolean("Skeleton")) && (Main.getInstance().getConfig().getBoolean("MagicCritEffect")) && (entityType == EntityType.ARROW)) {
      // Mobs other than skeletons reach no branch, and skeletons need no permission.
      int magicCrit = Main.getInstance().getConfig().getInt("MagicCritMultiplierParticle");
      while (magicCrit > 0) {
        world.playEffect(location, Effect.MAGIC_CRIT, 10);
        magicCrit--;
        if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
            Arrow arrow = (Arrow)e.getEntity();
             arrow.remove();
        }
      }
    }
  }
}
