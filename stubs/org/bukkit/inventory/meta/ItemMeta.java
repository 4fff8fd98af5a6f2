// Stand-in for Bukkit's ItemMeta (see README: stubs/).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private String displayName;
	private List<String> lore = new ArrayList<>();
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = new ArrayList<>(lore);
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// The restriction flag is ignored, and only a newly added enchantment gives true. Bukkit
		// also gives true when an existing enchantment's level changes.
		return enchants.put(enchantment, level) == null;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(List.of(itemFlags));
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = new ArrayList<>(lore);
		copy.enchants = new LinkedHashMap<>(enchants);
		copy.flags = EnumSet.copyOf(flags);
		return copy;
	}

	@Override
	public String toString() {
		return "name=" + displayName + " lore=" + lore + " enchants=" + enchants + " flags=" + flags;
	}
}
