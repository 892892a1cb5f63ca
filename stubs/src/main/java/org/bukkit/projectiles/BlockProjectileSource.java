// Stand-in for the Minecraft server's API (org.bukkit), not the server: a block that shoots, such as a dispenser.
package org.bukkit.projectiles;

import org.bukkit.block.Block;

public class BlockProjectileSource implements ProjectileSource {

	private final Block block;

	public BlockProjectileSource(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
