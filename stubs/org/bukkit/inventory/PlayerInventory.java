// Stand-in for Bukkit's PlayerInventory (see README: stubs/): 36 slots and the held one.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	public final ItemStack[] slots = new ItemStack[36];
	public int heldSlot;

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	/** An AIR item or an amount under 1 empties the slot. */
	public void setItem(int slot, ItemStack item) {
		boolean empty = item == null || item.getType() == Material.AIR || item.getAmount() < 1;
		slots[slot] = empty ? null : item;
	}

	/** Merges into like stacks up to 64, then fills empty slots; gives back what does not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> notAdded = new HashMap<>();
		for (int index = 0; index < items.length; index++) {
			ItemStack item = items[index];
			int left = item.getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < slots.length && left > 0; i++) {
					boolean fits = pass == 0 ? slots[i] != null && slots[i].isSimilar(item) : slots[i] == null;
					if (fits) {
						if (slots[i] == null) {
							slots[i] = item.clone();
							slots[i].setAmount(0);
						}
						int moved = Math.min(left, 64 - slots[i].getAmount());
						slots[i].setAmount(slots[i].getAmount() + moved);
						left -= moved;
					}
				}
			}
			if (left > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(left);
				notAdded.put(index, rest);
			}
		}
		return notAdded;
	}
}
