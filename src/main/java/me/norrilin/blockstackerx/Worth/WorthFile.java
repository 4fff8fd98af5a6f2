/*
 * Manages Worth.yml in the plugin data folder. setup must run first: it creates the folder and an
 * empty file when they are missing, then loads the file into the worth field. The getter, save and
 * reload methods all use the fields that setup assigns.
 */
package me.norrilin.blockstackerx.Worth;

import java.io.File;
import java.io.IOException;

import me.norrilin.blockstackerx.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class WorthFile {
	private Main plugin = Main.getPlugin(Main.class);
	
	public FileConfiguration worth;
    public File worthFile;

	public void setup(){
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        worthFile = new File(plugin.getDataFolder(), "Worth.yml");

        if (!worthFile.exists()) {
            try {
                worthFile.createNewFile();
                  Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "FILE: Worth.yml has been created correctly");

            } catch (IOException e) {
            	Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Failed to create Worth.yml FILE");

            }
        }

        // An empty file yields an empty configuration, so the "Worth" list reads as empty.
        worth = YamlConfiguration.loadConfiguration(worthFile);
    }

    public FileConfiguration getWorthFile() {
        return worth;
    }

    public void saveWorthFile() {
        try {
            worth.save(worthFile);
        } catch (IOException e) {
        	Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Failed to save Worth.yml FILE");
        }
    }

    public void reloadWorthFile() {
    	// Reloading replaces the in-memory configuration and drops any set values that were not
    	// saved.
    	worth = YamlConfiguration.loadConfiguration(worthFile);
    }

}
