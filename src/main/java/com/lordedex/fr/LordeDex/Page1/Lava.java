/*
 * Adds a lava-pop particle burst where an arrow hits, for arrows shot by a permitted player, a
 * dispenser or a skeleton. One handler looks at the shooter of each projectile hit and runs at
 * most one of three branches. Each branch needs the LavaEffect flag and an arrow, then plays
 * LAVA_POP at the hit point LavaMultiplierParticle times. All settings are read from the plugin
 * configuration on every hit rather than cached, and RemoveArrow, a key shared with the other
 * effect listeners, removes the arrow from inside the effect loop.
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

public class Lava
  implements Listener
{
  @EventHandler
  private static void onLava(ProjectileHitEvent e)
  {
    Projectile projectile = e.getEntity();
    World world = projectile.getWorld();
    Location location = projectile.getLocation();
    EntityType entityType = projectile.getType();
    // A null shooter fails every instanceof test below, so such hits get no effect.
    if ((e.getEntity().getShooter() instanceof Player)) {
      Player player = (Player)e.getEntity().getShooter();
      // Players need lordedex.lava. No shooter-kind flag applies, unlike the dispenser and
      // skeleton branches.
      if ((Main.getInstance().getConfig().getBoolean("LavaEffect")) && (entityType == EntityType.ARROW) && (player.hasPermission("lordedex.lava")))
      {
        int lava = Main.getInstance().getConfig().getInt("LavaMultiplierParticle");
        // With LavaMultiplierParticle at 3 the effect plays three times; at 0 or below the body
        // never runs, so there is neither an effect nor arrow removal.
        while (lava > 0) {
          world.playEffect(location, Effect.LAVA_POP, 10);
          lava--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
        	  Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof BlockProjectileSource)) && (Main.getInstance().getConfig().getBoolean("Dispenser")))
    {
      // Only reached with Dispenser on; the source block must also be a dispenser, and a block
      // source that fails here gets nothing, since the skeleton test cannot match it.
      if ((((BlockProjectileSource)e.getEntity().getShooter()).getBlock().getType() == Material.DISPENSER) && (Main.getInstance().getConfig().getBoolean("LavaEffect")) && (entityType == EntityType.ARROW))
      {
        int lava = Main.getInstance().getConfig().getInt("LavaMultiplierParticle");
        while (lava > 0) {
          world.playEffect(location, Effect.LAVA_POP, 10);
          lava--;
          if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
        	  Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
        }
      }
    }
    else if (((e.getEntity().getShooter() instanceof Skeleton)) && (Main.getInstance().getConfig().getBoolean("Skeleton")) && (Main.getInstance().getConfig().getBoolean("LavaEffect")) && (entityType == EntityType.ARROW)) {
      // Skeleton arrows need the Skeleton flag but no permission; other mobs match no branch.
      int lava = Main.getInstance().getConfig().getInt("LavaMultiplierParticle");
      while (lava > 0) {
        world.playEffect(location, Effect.LAVA_POP, 10);
        lava--;
        if (Main.getInstance().getConfig().getBoolean("RemoveArrow")) {
        	  Arrow arrow = (Arrow)e.getEntity();
               arrow.remove();
          }
      }
    }
  }
}
