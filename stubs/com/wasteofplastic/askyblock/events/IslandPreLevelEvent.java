// Stand-in for ASkyBlock's IslandPreLevelEvent (see README: stubs/): called while an island's
// level is counted; the listeners may change the level.
package com.wasteofplastic.askyblock.events;

import java.util.UUID;

import org.bukkit.event.Event;

public class IslandPreLevelEvent extends Event {
	private final UUID player;
	private int level;

	public IslandPreLevelEvent(UUID player, int level) {
		this.player = player;
		this.level = level;
	}

	public UUID getPlayer() {
		return player;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
