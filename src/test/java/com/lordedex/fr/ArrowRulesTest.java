/*
 * Checks what a landed arrow plays by firing a ProjectileHitEvent through the harness and reading
 * the world's record of "EFFECT x y z data" lines. Each test writes its own config.yml keys before
 * enabling, then grants nodes or flips settings switches, so the order is enable, then give or
 * click, then shoot. The record list only grows, so a second shot in one test returns the first
 * shot's lines too.
 */
package com.lordedex.fr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Skeleton;
import org.bukkit.projectiles.BlockProjectileSource;
import org.junit.jupiter.api.Test;

/** Who an effect plays for, how many times (none for a negative multiplier), the arrow's removal, and the effects that play at offset points. */
class ArrowRulesTest extends PluginHarness {

	/**
	 * One fire play as the world records it, at the landing point 10 64 5 that shoot uses, with
	 * the data value passed with the effect as the last field.
	 */
	private static final String FLAME = "FLAME 10.00 64.00 5.00 10";

	@Test
	void playersArrowWithoutThePermissionPlaysNothing() throws Exception {
		enable("FireEffect: true", "DiamondBlockEffect: true");
		assertTrue(shoot(player).isEmpty());
	}

	@Test
	void dispenserAndSkeletonArrowsFollowTheirSwitchesForPageOneEffectsOnly() throws Exception {
		enable("FireEffect: true", "DiamondBlockEffect: true", "FireMultiplierParticle: 1");
		BlockProjectileSource dispenser = new BlockProjectileSource(new Block(Material.DISPENSER));
		// Arrows from a dispenser and a skeleton play nothing by default, even with FireEffect on.
		assertTrue(shoot(dispenser).isEmpty());
		assertTrue(shoot(new Skeleton()).isEmpty());
		openSettings();
		// Slot 34 of the settings menu turns the Dispenser key on. The dispenser arrow then plays
		// FLAME although the player holds no lordedex.fire, and DiamondBlockEffect adds nothing
		// for it.
		click(34);
		assertEquals(Collections.singletonList(FLAME), shoot(dispenser));
		click(35);
		// The list still holds the dispenser's FLAME, so one skeleton shot with multiplier 1 makes
		// two entries, not one.
		assertEquals(Arrays.asList(FLAME, FLAME), shoot(new Skeleton()));
	}

	@Test
	void effectPlaysMultiplierTimesAndRemoveArrowRemovesTheArrow() throws Exception {
		enable("FireEffect: true", "FireMultiplierParticle: 5", "RemoveArrow: true");
		give("lordedex.fire");
		// The arrow is built here rather than inside shoot, so its removal can be checked
		// afterwards.
		Arrow arrow = new Arrow(player, new Location(world, 10, 64, 5));
		assertEquals(Collections.nCopies(5, FLAME), shoot(arrow));
		assertTrue(arrow.isDead());
	}

	@Test
	void zeroMultiplierPlaysNothingAndKeepsTheArrow() throws Exception {
		enable("FireEffect: true", "FireMultiplierParticle: 0", "RemoveArrow: true");
		give("lordedex.fire");
		Arrow arrow = new Arrow(player, new Location(world, 10, 64, 5));
		assertTrue(shoot(arrow).isEmpty());
		// A count of zero plays nothing, and RemoveArrow true then leaves the arrow alive.
		assertFalse(arrow.isDead());
	}

	@Test
	void negativeMultiplierPlaysNothingForEveryPageOneEffect() throws Exception {
		List<String> config = new ArrayList<>();
		for (String name : new String[] { "Fire", "EnderSignal", "Smoke", "GreenStar", "ColouredDust", "Music", "Lava", "Portal", "Water", "Magic",
				"MagicCrit", "Slime", "Blood", "Cloud" }) {
			config.add(name + "Effect: true");
			config.add(name + "MultiplierParticle: -1");
		}
		enable(config.toArray(new String[0]));
		// As an operator the player holds every node, so each of the fourteen page-one effects is
		// both on and allowed.
		player.setOp(true);
		// If a shot with a negative count never returns, the preemptive timeout fails the test
		// after ten seconds instead of hanging the run.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertTrue(shoot(player).isEmpty()));
	}

	@Test
	void greenStarColouredDustAndMusicPlayAtTheirOffsetPoints() throws Exception {
		enable("GreenStarEffect: true", "ColouredDustEffect: true", "MusicEffect: true", "GreenStarMultiplierParticle: 1",
				"ColouredDustMultiplierParticle: 1", "MusicMultiplierParticle: 1");
		give("lordedex.greenstar", "lordedex.coloureddust", "lordedex.music");
		List<String> played = shoot(player);
		// With multiplier 1, each of these effects plays at four points: the landing point and
		// three offsets. For example, 10 64 5 plus 0.4, 0.2 and 0.4 gives 10.40 64.20 5.40.
		assertEquals(Arrays.asList("10.00 64.00 5.00", "10.40 64.20 5.40", "10.20 63.60 5.20", "10.20 64.50 5.30"), at("HAPPY_VILLAGER", played));
		// Coloured dust plays at six points rather than four.
		assertEquals(Arrays.asList("10.00 64.00 5.00", "10.40 64.10 5.40", "10.20 63.80 5.10", "10.40 64.20 5.40", "10.20 63.90 5.10",
				"10.10 64.20 5.40"), at("COLOURED_DUST", played));
		assertEquals(Arrays.asList("10.00 64.00 5.00", "10.40 64.20 5.40", "10.20 63.60 5.20", "10.20 64.50 5.30"), at("NOTE", played));
	}

	/** The points where that effect played. */
	private static List<String> at(String effect, List<String> played) {
		// The trailing space stops one effect name from matching a longer name that starts with
		// it. The substring drops the name and the data field, so "FLAME 10.00 64.00 5.00 10"
		// becomes "10.00 64.00 5.00".
		return played.stream().filter(line -> line.startsWith(effect + " ")).map(line -> line.substring(effect.length() + 1, line.lastIndexOf(' ')))
				.collect(Collectors.toList());
	}
}
