/*
 * Plays WITCH_MAGIC particles where an arrow lands, choosing a branch by who fired it: a player
 * holding the permission, a dispenser, or a skeleton. Each branch requires MagicEffect and an
 * arrow, and repeats the effect MagicMultiplierParticle times at the spot the projectile occupied
 * when the hit event fired. Dispenser and skeleton shots are also gated by their own config flags,
 * and RemoveArrow removes the arrow inside the loop.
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

public class Magic
  implements Listener
{
  @EventHandler
  private static void onMagic(ProjectileHitEvent e)
  {
    Projectile projectile = e.getEntity();
    World world = projectile.getWorld();
    Location location = projectile.getLocation();
    // This type is compared with ARROW in each branch, which is what lets the later Arrow casts
    // succeed.
    EntityType entityType = projectile.getType();
    if ((e.getEntity().getShooter() instanceof Player))
    {
      Player player = (Player)e.getEntity().getShooter();
      // Players need lordedex.magic. No shooter-kind flag applies here.
      if ((Main.getInstance().getConfig().getBoolean("MagicEffect")) && (entityType == EntityType.ARROW) && (player.hasPermission("lordedex.magic"))) {
        int magic = Main.getInstance().getConfig().getInt("MagicMultiplierParticle");
        // Counts the configured multiplier down to zero: a value of 2 yields two effects, while 0
        // or a negative value skips the effect and leaves the arrow in place.
        while (magic > 0) {
          world.playEffect(location, Effect.WITCH_MAGIC, 10);
          magic--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
            Arrow arrow = (Arrow)e.getEntity();
            arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof BlockProjectileSource)) && (Main.getInstance().getConfig().getBoolean("Dispenser")))
    {
      // The Dispenser flag was already checked by the outer test; here the block behind the shot
      // must actually be a dispenser.
      if ((((BlockProjectileSource)e.getEntity().getShooter()).getBlock().getType() == Material.DISPENSER) && (Main.getInstance().getConfig().getBoolean("MagicEffect")) && (entityType == EntityType.ARROW)) {
        int magic = Main.getInstance().getConfig().getInt("MagicMultiplierParticle");
        while (magic > 0) {
          world.playEffect(location, Effect.WITCH_MAGIC, 10);
          magic--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
            Arrow arrow = (Arrow)e.getEntity();
            arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof Skeleton)) && (Main.getInstance().getConfig().getBoolean("Skeleton")) && (Main.getInstance().getConfig().getBoolean("MagicEffect")) && (entityType == EntityType.ARROW)) {
      // Skeleton shots skip the permission check entirely.
      int magic = Main.getInstance().getConfig().getInt("MagicMultiplierParticle");
      while (magic > 0) {
        world.playEffect(location, Effect.WITCH_MAGIC, 10);
        magic--;
        if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
          Arrow arrow = (Arrow)e.getEntity();
          arrow.remove();
        }
      }
    }
  }
}
