// Stand-in for NBT-API's NBTItem (see README: stubs/): reads and writes the tags of a copy of the
// item; getItem returns the tagged copy.
package de.tr7zw.nbtapi;

import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
	private final ItemStack item;

	public NBTItem(ItemStack item) {
		this.item = item.clone();
	}

	public boolean hasNBTData() {
		return !item.tags.isEmpty();
	}

	public Set<String> getKeys() {
		return item.tags.keySet();
	}

	public String getString(String key) {
		Object value = item.tags.get(key);
		return value == null ? null : value.toString();
	}

	public Boolean getBoolean(String key) {
		return Boolean.TRUE.equals(item.tags.get(key));
	}

	public Integer getInteger(String key) {
		Object value = item.tags.get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}

	public void setString(String key, String value) {
		item.tags.put(key, value);
	}

	public void setBoolean(String key, Boolean value) {
		item.tags.put(key, value);
	}

	public void setInteger(String key, Integer value) {
		item.tags.put(key, value);
	}

	public ItemStack getItem() {
		return item;
	}
}
