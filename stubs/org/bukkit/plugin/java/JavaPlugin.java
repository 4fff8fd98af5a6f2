// Stand-in for Bukkit's JavaPlugin (see README: stubs/): set up from plugin.yml before the
// plug-in's own field initializers run; getConfig() has the bundled config.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	private final File dataFolder;
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		Map<String, Object> description = getServer().description;
		dataFolder = new File(getServer().folder, "plugins/" + description.get("name"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			getServer().commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		plugins.put(getClass(), this);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		// A plug-in class that was never constructed gives null here, where Bukkit throws.
		return type.cast(plugins.get(type));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return getServer().commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				config.defaults = YamlConfiguration.read(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
