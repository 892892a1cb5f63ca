/*
 * Scatters NOTE particles around the point where an arrow hits. A single handler picks one branch
 * from the shooter: a permitted player, a dispenser when the Dispenser flag is on, or a skeleton
 * when the Skeleton flag is on; each branch also needs MusicEffect and an arrow. Unlike the
 * single-point effects beside it in this package, each pass of the loop plays four notes, one at
 * the hit point and three at fixed offsets around it. The loop runs MusicMultiplierParticle times,
 * and RemoveArrow removes the arrow inside it.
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

public class Music
  implements Listener
{
  @EventHandler
  private static void onMusic(ProjectileHitEvent e)
  {
    Projectile projectile = e.getEntity();
    World world = projectile.getWorld();
    // The offsets below are all added to this one position; the hit point is not re-read between
    // passes.
    Location location = projectile.getLocation();
    EntityType entityType = projectile.getType();
    if ((e.getEntity().getShooter() instanceof Player))
    {
      Player player = (Player)e.getEntity().getShooter();
      // Players need lordedex.music. No shooter-kind flag applies in this branch.
      if ((Main.getInstance().getConfig().getBoolean("MusicEffect")) && (entityType == EntityType.ARROW) && (player.hasPermission("lordedex.music"))) {
        int music = Main.getInstance().getConfig().getInt("MusicMultiplierParticle");
        // Each pass plays four effects, so a multiplier of 3 yields twelve notes; 0 or below plays
        // nothing and leaves the arrow.
        while (music > 0) {
          world.playEffect(location, Effect.NOTE, 10);
          // For a hit at (100, 64, 200) the three extra notes land at (100.4, 64.2, 200.4),
          // (100.2, 63.6, 200.2) and (100.2, 64.5, 200.3); the X and Z offsets are all positive,
          // so the spread leans to one side rather than centring on the hit.
          world.playEffect(new Location(world, location.getX() + 0.4D, 
            location.getY() + 0.2D, location.getZ() + 0.4D), Effect.NOTE, 10);
          world.playEffect(new Location(world, location.getX() + 0.2D, 
            location.getY() - 0.4D, location.getZ() + 0.2D), Effect.NOTE, 10);
          world.playEffect(new Location(world, location.getX() + 0.2D, 
            location.getY() + 0.5D, location.getZ() + 0.3D), Effect.NOTE, 10);
          music--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
            Arrow arrow = (Arrow)e.getEntity();
            arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof BlockProjectileSource)) && (Main.getInstance().getConfig().getBoolean("Dispenser")))
    {
      // Dispenser-fired arrows play the same four-note pattern; a block source that is not a
      // dispenser gets nothing.
      if ((((BlockProjectileSource)e.getEntity().getShooter()).getBlock().getType() == Material.DISPENSER) && (Main.getInstance().getConfig().getBoolean("MusicEffect")) && (entityType == EntityType.ARROW)) {
        int music = Main.getInstance().getConfig().getInt("MusicMultiplierParticle");
        while (music > 0) {
          world.playEffect(location, Effect.NOTE, 10);
          world.playEffect(new Location(world, location.getX() + 0.4D, 
            location.getY() + 0.2D, location.getZ() + 0.4D), Effect.NOTE, 10);
          world.playEffect(new Location(world, location.getX() + 0.2D, 
            location.getY() - 0.4D, location.getZ() + 0.2D), Effect.NOTE, 10);
          world.playEffect(new Location(world, location.getX() + 0.2D, 
            location.getY() + 0.5D, location.getZ() + 0.3D), Effect.NOTE, 10);
          music--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
            Arrow arrow = (Arrow)e.getEntity();
            arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof Skeleton)) && (Main.getInstance().getConfig().getBoolean("Skeleton")) && (Main.getInstance().getConfig().getBoolean("MusicEffect")) && (entityType == EntityType.ARROW)) {
      // Skeleton arrows use the same pattern and skip the permission check.
      int music = Main.getInstance().getConfig().getInt("MusicMultiplierParticle");
      while (music > 0) {
        world.playEffect(location, Effect.NOTE, 10);
        world.playEffect(new Location(world, location.getX() + 0.4D, 
          location.getY() + 0.2D, location.getZ() + 0.4D), Effect.NOTE, 10);
        world.playEffect(new Location(world, location.getX() + 0.2D, 
          location.getY() - 0.4D, location.getZ() + 0.2D), Effect.NOTE, 10);
        world.playEffect(new Location(world, location.getX() + 0.2D, 
          location.getY() + 0.5D, location.getZ() + 0.3D), Effect.NOTE, 10);
        music--;
        if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
          Arrow arrow = (Arrow)e.getEntity();
          arrow.remove();
        }
      }
    }
  }
}
