// Stand-in for a Bukkit player (see README: stubs/): offline-mode UUID, inventory with a held slot,
// sneaking, permissions, and chat printed as "[NAME] text".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean sneaking;
	public boolean op;
	public final Set<String> permissions = new HashSet<>();

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public static UUID offlineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return offlineUUID(name);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Here an op holds every node. In Bukkit, a node whose default is false stays off for ops.
	 */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The held stack itself; AIR when the hand is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.heldSlot);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(inventory.heldSlot, item);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	@Override
	public String toString() {
		return "Player{name=" + name + "}";
	}
}
