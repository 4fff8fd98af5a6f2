// Stand-in for Bukkit's static server access (see README: stubs/).
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Only an exact name, in any case, is found here; Bukkit also matches a name prefix.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static Player getPlayer(UUID uuid) {
		for (Player player : server.players.values()) {
			if (player.getUniqueId().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
	}
}
