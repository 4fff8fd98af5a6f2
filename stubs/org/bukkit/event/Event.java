// Stand-in for Bukkit's Event (see README: stubs/); the host reads back whether it was cancelled.
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
