package me.norrilin.blockstackerx.Objects;

import de.tr7zw.nbtapi.NBTItem;

import java.util.UUID;

import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A filled stacker as an item: a broken stack that keeps its chosen material and value until it is
 * placed again.
 */
public class StackedBlockNonSolid {

	private Main plugin = Main.getPlugin(Main.class);
	private Util util = plugin.util;

	private UUID uuid;
	private String type;
	private Material chosenMat;
	private int value;

	/**
	 * Constructing this puts the finished item straight into the inventory of the player with this
	 * uuid.
	 */
	public StackedBlockNonSolid(UUID uuid, String type, Material chosenMat, int value, int amt) {
		this.uuid = uuid;
		this.type = type;
		this.chosenMat = chosenMat;
		this.value = value;
		Player player = Bukkit.getPlayer(uuid);
		player.getInventory().addItem(createBlock(type, amt));
	}

	public ItemStack createBlock(String type, int amt) {
		NBTItem nbtItem = new NBTItem(util.createStackerItem(type, amt));
		// StackedBlockPlace reads these back to restore the stack.
		nbtItem.setBoolean("StackedBlock", true);
		nbtItem.setString("Type", type);
		nbtItem.setInteger("Value", value);
		nbtItem.setString("ChosenMat", chosenMat.toString());
		return nbtItem.getItem();
	}
}
