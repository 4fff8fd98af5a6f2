// Stand-in for ASkyBlock's API (see README: stubs/): island teams.
package com.wasteofplastic.askyblock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ASkyBlockAPI {
	private static final ASkyBlockAPI instance = new ASkyBlockAPI();
	private final Map<UUID, List<UUID>> teams = new HashMap<>();

	public static ASkyBlockAPI getInstance() {
		return instance;
	}

	/** Every member of the uuid's team, leader included; empty for a player in no team. */
	public List<UUID> getTeamMembers(UUID uuid) {
		return new ArrayList<>(teams.getOrDefault(uuid, List.of()));
	}

	/** Makes one team of these players, the leader first. */
	public void setTeam(List<UUID> members) {
		for (UUID member : members) {
			teams.put(member, members);
		}
	}
}
