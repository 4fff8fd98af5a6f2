// Stand-in for Bukkit's YamlConfiguration (see README: stubs/): read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public YamlConfiguration(Map<String, Object> values) {
		super(values);
	}

	/** The file's contents; empty where it is missing, empty or unreadable. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return new YamlConfiguration(read(in));
		} catch (IOException e) {
			return new YamlConfiguration(new LinkedHashMap<>());
		}
	}

	public static Map<String, Object> read(InputStream in) {
		Map<String, Object> values = new Yaml().load(in);
		return values == null ? new LinkedHashMap<>() : values;
	}
}
