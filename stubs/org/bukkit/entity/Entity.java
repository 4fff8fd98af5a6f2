// Stand-in for a Bukkit entity (see README: stubs/): a place in the world until it is removed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	protected Location location;

	public Entity(Location location) {
		setLocation(location);
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** A copy, as Bukkit's is. */
	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(),
				location.getYaw(), location.getPitch());
	}

	/** Keeps a copy, so that later changes to the given location do not move the entity. */
	public void setLocation(Location location) {
		this.location = location;
		this.location = getLocation();
	}

	public void remove() {
		location.getWorld().entities.remove(this);
	}
}
