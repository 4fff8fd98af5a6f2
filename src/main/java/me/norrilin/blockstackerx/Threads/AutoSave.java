/*
 * Saves all placed stacks on a timer. startAutoSaveThread schedules a repeating Bukkit task that
 * calls PlacedStacks.saveStacks, with optional broadcasts before and after each save.
 */
package me.norrilin.blockstackerx.Threads;

import me.norrilin.blockstackerx.Data.PlacedStacks;
import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Util;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoSave {
	private Main plugin = Main.getPlugin(Main.class);
	private Util util = plugin.util;

	/**
	 * Both config values are read once, when the object is made, so later config edits do not
	 * change a running timer.
	 */
	private int interval = plugin.getConfig().getInt("AutoSaveInterval");
	private int taskID;
	private boolean broadCastAutoSave = plugin.getConfig().getBoolean("BroadCastAutoSave");

	public void startAutoSaveThread() {
		this.taskID = new BukkitRunnable() {
			@Override
			public void run() {

				if(broadCastAutoSave) {
				Bukkit.broadcastMessage(util.applyCC(util.prefix + "&7 AutoSaving..."));
				}
				PlacedStacks.saveStacks();
				
				if(broadCastAutoSave) {
					Bukkit.broadcastMessage(util.applyCC(util.prefix + "&7 Complete"));
					}
			}
		}.runTaskTimer(plugin, 0, interval * 20 * 60).getTaskId();

	}
}
