// Stand-in for Bukkit's ConfigurationSection (see README: stubs/): nested maps read and written by
// dotted paths; a path that is not set is read from the defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected Map<String, Object> values;
	public Map<String, Object> defaults = new LinkedHashMap<>();

	public ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}

	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> map, String path) {
		Object found = map;
		for (String key : path.split("\\.")) {
			if (!(found instanceof Map)) {
				return null;
			}
			found = ((Map<String, Object>) found).get(key);
		}
		return found;
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** A new list each call; empty where the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			for (Object value : (List<?>) get(path)) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		// The section made here has no defaults of its own. Bukkit's child sections read from the
		// matching part of the root's defaults.
		return get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) get(path)) : null;
	}

	/**
	 * The deep flag is ignored, so only the top-level keys come back. Bukkit, when given true,
	 * also lists every nested path.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}
}
