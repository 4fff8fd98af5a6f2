// Stand-in for Bukkit's ItemStack (see README: stubs/): type, amount, meta, and the NBT tags that
// the NBTItem stand-in reads and writes.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();
	public final Map<String, Object> tags = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		// This gives a meta even for AIR, where Bukkit gives null.
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	public boolean isSimilar(ItemStack other) {
		// A null argument throws here, where Bukkit gives false.
		return type == other.type && meta.toString().equals(other.meta.toString()) && tags.equals(other.tags);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.meta = meta.clone();
		copy.tags.putAll(tags);
		return copy;
	}

	@Override
	public String toString() {
		return type + " x" + amount + " " + meta + " nbt=" + tags;
	}
}
