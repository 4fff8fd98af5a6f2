/*
 * Plugin entry point that builds the shared helper objects, registers the listeners and the admin
 * command, then loads worth values and placed stacks before starting the autosave thread. On
 * shutdown it saves both data sets and then sets each stack's display health to zero. Other
 * classes reach the helpers through its public fields, so RegisterInstances must run before
 * anything reads them.
 */
package me.norrilin.blockstackerx;

import me.norrilin.blockstackerx.Commands.AdminCmd;
import me.norrilin.blockstackerx.Data.PlacedStacks;
import me.norrilin.blockstackerx.Data.StacksFile;
import me.norrilin.blockstackerx.Listeners.AddBlocksToStack;
import me.norrilin.blockstackerx.Listeners.Calculation;
import me.norrilin.blockstackerx.Listeners.RemoveBlocksFromStack;
import me.norrilin.blockstackerx.Listeners.StackBreakListener;
import me.norrilin.blockstackerx.Listeners.StackedBlockPlace;
import me.norrilin.blockstackerx.Objects.StackedBlockSolid;
import me.norrilin.blockstackerx.Threads.AutoSave;
import me.norrilin.blockstackerx.Worth.Worth;
import me.norrilin.blockstackerx.Worth.WorthFile;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private FileConfiguration config = getConfig();

	public Util util;
	public WorthFile worthFile;
	public StacksFile stacksFile;
	public AutoSave autoSave;
	public MessageSender messageSender;

	@Override
	public void onEnable() {
		Setup();
		LoadData();

		// Started last, so autosave begins only after worth values and stacks are loaded.
		autoSave.startAutoSaveThread();
	}

	@Override
	public void onDisable() {
		SaveData();
		killDisplays();
	}

	public void Setup() {
		// Instances come first because AdminCmd and MessageSender copy plugin.util when they are
		// constructed, and the setup calls below use worthFile and stacksFile.
		RegisterInstances();

		saveDefaultConfig();

		worthFile.setup();
		stacksFile.setup();

		RegisterEvents();
		RegisterCmds();
	}

	public void RegisterCmds() {
		getCommand("BlockStacker").setExecutor(new AdminCmd());
	}

	public void RegisterInstances() {
		// Util is created before MessageSender, whose util field is read at construction.
		util = new Util();
		worthFile = new WorthFile();
		stacksFile = new StacksFile();
		autoSave = new AutoSave();
		messageSender = new MessageSender();
	}

	public void RegisterEvents() {
		getServer().getPluginManager().registerEvents(new StackedBlockPlace(), this);
		getServer().getPluginManager().registerEvents(new AddBlocksToStack(), this);
		getServer().getPluginManager().registerEvents(new RemoveBlocksFromStack(), this);
		getServer().getPluginManager().registerEvents(new Calculation(), this);
		getServer().getPluginManager().registerEvents(new StackBreakListener(), this);
	}

	public void LoadData() {
		Worth.LoadWorth();
		PlacedStacks.loadStacks();
	}

	public void SaveData() {
		Worth.saveWorth();
		PlacedStacks.saveStacks();
	}

	public static void killDisplays() {
		// Only the displays are changed; the saved stacks map itself is left as it is.
		for (StackedBlockSolid SBS : PlacedStacks.getSavedStacksMap().values()) {
			SBS.getDisplay().setHealth(0);
		}
	}

}
