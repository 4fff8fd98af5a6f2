// Stand-in for Bukkit's Listener (see README: stubs/).
package org.bukkit.event;

public interface Listener {
}
