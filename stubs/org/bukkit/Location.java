// Stand-in for Bukkit's Location (see README: stubs/).
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	/** Changes this location and returns it. */
	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Location && toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return Objects.hash(toString());
	}

	@Override
	public String toString() {
		// Shows the world by its name only, and throws on a null world; Bukkit prints the world
		// object itself, or null.
		return "Location{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",pitch=" + pitch + ",yaw="
				+ yaw + "}";
	}
}
