// Stand-in for Bukkit's Enchantment (see README: stubs/).
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE");

	private final String name;

	public Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
