// Stand-in for the Minecraft server (see README: stubs/): one world, the online players, the
// plug-in's commands and events, and a scheduler counted in ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	public final File folder;
	public final World world = new World("world");
	/** Online players by lower-case name. */
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	/** plugin.yml of the plug-in being loaded, read by JavaPlugin's constructor. */
	public Map<String, Object> description;
	public long currentTick;
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = System.out::println;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** Runs "label args..." typed by sender, as the server does for a slash command. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitRunnable task : new ArrayList<>(tasks)) {
				task.tick(currentTick);
			}
		}
	}
}
