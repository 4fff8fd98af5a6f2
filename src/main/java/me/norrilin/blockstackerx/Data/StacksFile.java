/*
 * Owns StackData.yml in the plugin data folder and its loaded YAML configuration. setup must run
 * before getStackFile, saveStackFile or reloadStackFile, because it is the only place that assigns
 * both public fields; until then they are null.
 */
package me.norrilin.blockstackerx.Data;

import java.io.File;
import java.io.IOException;

import me.norrilin.blockstackerx.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class StacksFile {


    private Main plugin = Main.getPlugin(Main.class);

    public FileConfiguration stacks;
    public File stacksfile;


    public void setup() {
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }


        stacksfile = new File(plugin.getDataFolder(), "StackData.yml");

        // If creating the file fails, only a console message is sent, and setup still goes on to
        // load the configuration.
        if (!stacksfile.exists()) {
            try {
                stacksfile.createNewFile();
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "FILE: StackData.yml has been created correctly");

            } catch (IOException e) {
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Failed to create StackData.yml FILE");
            }
        }
        stacks = YamlConfiguration.loadConfiguration(stacksfile);

    }

    public FileConfiguration getStackFile() {
        return stacks;
    }

    public void saveStackFile() {
        try {
            // An IOException is reported to the console and swallowed, so callers cannot tell that
            // the save failed.
            stacks.save(stacksfile);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Failed to save StackData.yml FILE");
        }
    }

    public void reloadStackFile() {
        // Replaces the in-memory configuration with the file's contents, discarding any changes
        // that were set but not yet saved.
        stacks = YamlConfiguration.loadConfiguration(stacksfile);
    }


}
