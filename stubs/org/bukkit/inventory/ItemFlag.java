// Stand-in for Bukkit's ItemFlag (see README: stubs/).
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS, HIDE_ATTRIBUTES
}
