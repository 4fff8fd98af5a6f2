/*
 * Gives a player a tagged stacker item. The constructor looks up the player by UUID and adds to
 * their inventory the item from createBlock, which takes the shared Util's stacker item and writes
 * NBT tags marking it stackable and recording its type.
 */
package me.norrilin.blockstackerx.Objects;

import de.tr7zw.nbtapi.NBTItem;

import java.util.List;
import java.util.UUID;

import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StackedBlockItemUndefined {

	private Main plugin = Main.getPlugin(Main.class);
	private Util util = plugin.util;

	private UUID uuid;
	private String type;
	private List<Material> allowedBlocks;

	public StackedBlockItemUndefined(UUID uuid, List<Material> allowedBlocks, String type, int amt) {
		this.uuid = uuid;
		this.type = type;
		this.allowedBlocks = allowedBlocks;
		Player player = Bukkit.getPlayer(uuid);
		// The item is built and added only once, during construction, so each new instance hands
		// out one stack of amt items.
		player.getInventory().addItem(createBlock(type, amt));
	}

	public ItemStack createBlock(String type, int amt) {
		NBTItem nbtItem = new NBTItem(util.createStackerItem(type, amt));
		// The boolean flag and the type string are stored as NBT on the returned copy of the item.
		nbtItem.setBoolean("StackableBlock", true);
		nbtItem.setString("Type", type);
		return nbtItem.getItem();
	}
}
