/*
 * Holds the state of one placed stack: its block location, material, type, allowed materials,
 * chosen material, armor stand display, count value and levels. The constructor registers each new
 * object in PlacedStacks under its location, so building one is enough to have it tracked.
 * updateDisplay swaps in a fresh armor stand, toString flattens the state into one
 * semicolon-separated record, and CalcAndGetLevels derives levels from value and the Worth table.
 */
package me.norrilin.blockstackerx.Objects;

import java.util.List;
import java.util.UUID;

import me.norrilin.blockstackerx.Data.PlacedStacks;
import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Util;
import me.norrilin.blockstackerx.Worth.Worth;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;

public class StackedBlockSolid {
	private Main plugin = Main.getPlugin(Main.class);
	private Util util = plugin.util;

	private UUID uuid;
	private Location location;
	private Material material;
	private String type;
	private List<Material> allowedBlocks;
	private Material chosenMat;
	private ArmorStand display;
	/**
	 * Count of the stack; it is drawn by the display and multiplied by the chosen material's worth
	 * to give levels.
	 */
	private int value;
	private int levels;

	public StackedBlockSolid(UUID uuid, Location loc, Material mat, String type, List<Material> allowedBlocks, Material ChosenMat, ArmorStand display, int value, int levels) {
		super();
		this.uuid = uuid;
		this.location = loc;
		this.material = mat;
		this.type = type;
		this.allowedBlocks = allowedBlocks;
		this.chosenMat = ChosenMat;
		this.display = display;
		this.value = value;
		this.levels = levels;
		// Registration happens last, after every field is set, so the stored object is fully
		// filled in.
		PlacedStacks.addStack(loc, this);
	}

	public Material getChosenMat() {
		return chosenMat;
	}

	public void setChosenMat(Material chosenMat) {
		this.chosenMat = chosenMat;
	}

	public ArmorStand getDisplay() {
		return display;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDisplay(ArmorStand display) {
		this.display = display;
	}

	public List<Material> getAllowedBlocks() {
		return allowedBlocks;
	}

	public void setAllowedBlocks(List<Material> allowedBlocks) {
		this.allowedBlocks = allowedBlocks;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void killDisplay() {
		display.remove();
	}

	/**
	 * The old stand's name is hidden and a new stand for the current type and value is made at the
	 * given location. The old stand is then killed by setting its health to zero, and the
	 * reference is switched to the new one.
	 */
	public void updateDisplay(Location location) {
		this.getDisplay().setCustomNameVisible(false);
		ArmorStand stand = util.createDisplay(type, value, location);
		// This runs before setDisplay, while getDisplay still returns the old stand, so the old
		// stand is the one killed.
		this.getDisplay().setHealth(0);
		this.setDisplay(stand);

	}

	@Override
	public String toString() {
		// The record has thirteen fields in this order: uuid, world, x, y and z, material, type,
		// chosen material, display world, display x, y and z, and value. A null chosen material is
		// written as "###". Levels and allowed blocks are left out.
		String chosenMatStr = "";
		if(chosenMat == null) {
			chosenMatStr = "###";
		}else {
			chosenMatStr = chosenMat.toString();
		}

		return uuid.toString() + ";" + location.getWorld().getName() + ";" + location.getBlockX() + ";"
				+ location.getBlockY() + ";" + location.getBlockZ() + ";" + material.toString() + ";" + type + ";"
				+ chosenMatStr + ";" + display.getLocation().getWorld().getName() + ";"
				+ display.getLocation().getBlockX() + ";" + display.getLocation().getBlockY() + ";"
				+ display.getLocation().getBlockZ() + ";" + value;
	}

	/**
	 * this will calculate the current level of the stack, assign it, then return
	 * it
	 * 
	 * @return the current level of the stack after being calculated
	 */
	public int CalcAndGetLevels() {
		// Example: a value of 10 with a chosen material that is not in the worth map gives 10 × 5
		// = 50 levels.
		this.levels = value * Worth.getWorth(chosenMat);
		return levels;
	}

	public int getLevels() {
		return levels;
	}

	public void setLevels(int levels) {
		this.levels = levels;
	}

}
