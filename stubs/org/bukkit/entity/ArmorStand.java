// Stand-in for Bukkit's ArmorStand (see README: stubs/): dies when its health is set to 0.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {
	private String customName;
	private boolean customNameVisible;
	private boolean visible = true;
	private boolean gravity = true;

	public ArmorStand(Location location) {
		super(location);
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	/**
	 * Only a value of 0 or less has an effect, and it removes the stand. Bukkit keeps the health
	 * and throws on a value out of range.
	 */
	public void setHealth(double health) {
		if (health <= 0) {
			remove();
		}
	}

	/** One line that World.load reads back. */
	public String save() {
		return location.getX() + " " + location.getY() + " " + location.getZ() + " " + customNameVisible + " "
				+ visible + " " + gravity + " " + customName;
	}

	@Override
	public String toString() {
		return "stand " + location.getX() + " " + location.getY() + " " + location.getZ() + " \"" + customName
				+ "\" name shown: " + customNameVisible + ", visible: " + visible + ", gravity: " + gravity;
	}
}
