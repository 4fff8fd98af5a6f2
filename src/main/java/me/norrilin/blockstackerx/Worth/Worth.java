/*
 * Keeps one static table, shared by all callers, that maps each material to an integer worth.
 * LoadWorth fills it from the "Worth" string list in the worth file, whose entries look like
 * "MATERIAL:value". saveWorth writes the table back in the same form.
 */
package me.norrilin.blockstackerx.Worth;

import java.util.HashMap;
import java.util.List;

import me.norrilin.blockstackerx.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public class Worth {
	private static Main plugin = Main.getPlugin(Main.class);
	
	
	private static HashMap<Material,Integer> worth = new HashMap<>();

	public static boolean containsItem(Material mat) {
		return worth.containsKey(mat);
	}
	/**
	 * Returns the worth for specified mat
	 * if the item doesnt have the worth
	 * 5 will be returned as a default
	 */
	public static int getWorth(Material mat) {
		if(!containsItem(mat))
			return 5;
		return worth.get(mat);
	}

	public static void addWorth(Material mat, int value) {
		worth.put(mat, value);
	}
	
	public static void removeWorth(Material mat) {
		worth.remove(mat);
	}
	/**
	 * Returns the live map itself, so changes made through it change later lookups.
	 */
	public static HashMap<Material, Integer> getWorthMap(){
		return worth;
	}
	
	public static void LoadWorth() {
		for(String s : plugin.worthFile.getWorthFile().getStringList("Worth")){
			// Example: "stone:3" becomes STONE with 3. The name is upper-cased first. An unknown
			// name throws IllegalArgumentException and a non-numeric value throws
			// NumberFormatException, which ends the loop. Entries already in the map are kept,
			// because the map is never cleared.
			String[] data = s.split(":");
			Material mat = Material.valueOf(data[0].toUpperCase());
			int value = Integer.parseInt(data[1]);
			
			addWorth(mat, value);
		    System.out.print("Worth Loaded: "+ ChatColor.YELLOW + mat.toString() + ": " + value);
		}
	}
	public static void saveWorth() {
		List<String> confList = plugin.worthFile.getWorthFile().getStringList("Worth");
		// The list is cleared and rebuilt from the map, so the file ends up matching the map and
		// drops removed materials.
		confList.clear();
		for(Material mat : worth.keySet()) {
			confList.add(mat.toString()+":"+Worth.getWorth(mat));
		}
		plugin.worthFile.getWorthFile().set("Worth", confList);
		plugin.worthFile.saveWorthFile();
	}

}
