// Stand-in for a Bukkit world (see README: stubs/): block types by position, AIR where none was
// set, and the entities alive in it; blocks and stands are kept in the server folder across a restart.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** Only armor stands are spawned by the plug-in. */
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		T entity = type.cast(new ArmorStand(location));
		entities.add(entity);
		return entity;
	}

	/** The item lies on the ground at that place until it is picked up; nobody picks it up here. */
	public Item dropItemNaturally(Location location, ItemStack item) {
		Item entity = new Item(location, item.clone());
		entities.add(entity);
		return entity;
	}

	public void save(File file) throws IOException {
		FileConfiguration data = new YamlConfiguration(new LinkedHashMap<>());
		List<String> blockList = new ArrayList<>();
		blocks.forEach((at, type) -> blockList.add(at.get(0) + " " + at.get(1) + " " + at.get(2) + " " + type));
		List<String> stands = new ArrayList<>();
		entities.stream().filter(ArmorStand.class::isInstance).forEach(entity -> stands.add(((ArmorStand) entity).save()));
		data.set("blocks", blockList);
		data.set("stands", stands);
		data.save(file);
	}

	public void load(File file) {
		FileConfiguration data = YamlConfiguration.loadConfiguration(file);
		for (String line : data.getStringList("blocks")) {
			String[] f = line.split(" ");
			blocks.put(List.of(Integer.valueOf(f[0]), Integer.valueOf(f[1]), Integer.valueOf(f[2])), Material.valueOf(f[3]));
		}
		for (String line : data.getStringList("stands")) {
			String[] f = line.split(" ", 7);
			ArmorStand stand = spawn(new Location(this, Double.parseDouble(f[0]), Double.parseDouble(f[1]),
					Double.parseDouble(f[2])), ArmorStand.class);
			stand.setCustomNameVisible(Boolean.parseBoolean(f[3]));
			stand.setVisible(Boolean.parseBoolean(f[4]));
			stand.setGravity(Boolean.parseBoolean(f[5]));
			stand.setCustomName(f[6]);
		}
	}
}
