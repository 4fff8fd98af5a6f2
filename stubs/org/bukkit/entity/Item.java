// Stand-in for Bukkit's dropped Item entity (see README: stubs/): an item stack lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack itemStack;

	public Item(Location location, ItemStack itemStack) {
		super(location);
		this.itemStack = itemStack;
	}

	@Override
	public String toString() {
		return "dropped " + location.getX() + " " + location.getY() + " " + location.getZ() + " " + itemStack;
	}
}
