/*
 * Plays PORTAL particles at an arrow's hit point, repeated PortalMultiplierParticle times. The
 * handler inspects the projectile's shooter and takes one of three paths (player, dispenser block
 * or skeleton), each requiring PortalEffect and an arrow, with the dispenser and skeleton paths
 * also behind their own config flags. No state is kept between hits; each setting is fetched from
 * the plugin configuration when the event fires. With RemoveArrow on, the arrow is removed from
 * within the effect loop.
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

public class Portal
  implements Listener
{
  @EventHandler
  private static void onPortal(ProjectileHitEvent e)
  {
    Projectile projectile = e.getEntity();
    World world = projectile.getWorld();
    Location location = projectile.getLocation();
    // Thrown projectiles such as snowballs also reach this handler but fail the ARROW test in
    // every branch.
    EntityType entityType = projectile.getType();
    if ((e.getEntity().getShooter() instanceof Player))
    {
      Player joueur = (Player)e.getEntity().getShooter();
      // Players need lordedex.portal. No shooter-kind config flag applies.
      if ((Main.getInstance().getConfig().getBoolean("PortalEffect")) && (entityType == EntityType.ARROW) && (joueur.hasPermission("lordedex.portal")))
      {
        int portal = Main.getInstance().getConfig().getInt("PortalMultiplierParticle");
        // Each pass draws one PORTAL effect at the saved hit point: a multiplier of 5 draws five,
        // and 0 or less draws none and keeps the arrow.
        while (portal > 0) {
          world.playEffect(location, Effect.PORTAL, 10);
          portal--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
              Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof BlockProjectileSource)) && (Main.getInstance().getConfig().getBoolean("Dispenser")))
    {
      // The shooting block must be a dispenser; any other block source ends here with no effect.
      if ((((BlockProjectileSource)e.getEntity().getShooter()).getBlock().getType() == Material.DISPENSER) && (Main.getInstance().getConfig().getBoolean("PortalEffect")) && (entityType == EntityType.ARROW))
      {
        int portal = Main.getInstance().getConfig().getInt("PortalMultiplierParticle");
        while (portal > 0) {
          world.playEffect(location, Effect.PORTAL, 10);
          portal--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
              Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof Skeleton)) && (Main.getInstance().getConfig().getBoolean("Skeleton")) && (Main.getInstance().getConfig().getBoolean("PortalEffect")) && (entityType == EntityType.ARROW)) {
      // Skeleton arrows need the Skeleton flag and PortalEffect, but no permission.
      int portal = Main.getInstance().getConfig().getInt("PortalMultiplierParticle");
      while (portal > 0) {
        world.playEffect(location, Effect.PORTAL, 10);
        portal--;
        if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
            Arrow arrow = (Arrow)e.getEntity();
             arrow.remove();
        }
      }
    }
  }
}
