// Stand-in for Bukkit's BukkitRunnable (see README: stubs/): run by the server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long nextTick;
	private long period;
	private int taskId;

	/** First run after delay ticks (at least one), then every period ticks. */
	public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Server server = Bukkit.getServer();
		this.nextTick = server.currentTick + Math.max(1, delay);
		this.period = Math.max(1, period);
		server.tasks.add(this);
		this.taskId = server.tasks.size();
		return this;
	}

	public int getTaskId() {
		return taskId;
	}

	public void tick(long currentTick) {
		if (currentTick >= nextTick) {
			nextTick += period;
			run();
		}
	}
}
