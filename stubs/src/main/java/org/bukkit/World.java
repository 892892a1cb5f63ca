// Stand-in for the Minecraft server's API (org.bukkit), not the server: the game's renderer is not
// rebuilt, so a world only records and prints each effect played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class World {

	private final List<String> playedEffects = new ArrayList<>();

	public void playEffect(Location location, Effect effect, int data) {
		record(location, effect, data);
	}

	public <T> void playEffect(Location location, Effect effect, T data, int radius) {
		record(location, effect, data);
	}

	private void record(Location location, Effect effect, Object data) {
		String played = String.format(Locale.ROOT, "%s %.2f %.2f %.2f %s", effect, location.getX(), location.getY(), location.getZ(), data);
		playedEffects.add(played);
		System.out.println("[world] effect " + played);
	}

	// Each effect as "EFFECT x y z data", in the order played.
	public List<String> getPlayedEffects() {
		return playedEffects;
	}
}
