package me.norrilin.blockstackerx.Objects;

import de.tr7zw.nbtapi.NBTItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StackedBlockItemUndefined {

	private Main plugin = (Main) Main.getPlugin(Main.class);
	private Util util = plugin.util;

	private UUID uuid;
	private String type;
	private List<Material> allowedBlocks;

	/**
	 * Constructing this puts the finished item straight into the inventory of the player with this
	 * uuid.
	 */
	public StackedBlockItemUndefined(UUID uuid, List<Material> allowedBlocks, String type, int amt) {
		this.uuid = uuid;
		this.type = type;
		this.allowedBlocks = allowedBlocks;
		Player player = Bukkit.getPlayer(uuid);
		player.getInventory().addItem(createBlock(type, amt));
	}

	public ItemStack createBlock(String type, int amt) {
		String itemValue = plugin.getConfig().getString("Stackers." + type + ".block");
		// The configured block name is upper-cased before matching a Material, so lower case works
		// in config; an unknown name throws IllegalArgumentException.
		ItemStack item = new ItemStack(Material.valueOf(itemValue.toUpperCase()), amt);
		ItemMeta meta = item.getItemMeta();
		String name = plugin.getConfig().getString("Stackers." + type + ".displayname");
		meta.setDisplayName(util.applyCC(name));
		List<String> lore = new ArrayList<String>();
		for (String s : plugin.getConfig().getStringList("Stackers." + type + ".lore")) {
			lore.add(util.applyCC(s));
		}
		meta.setLore(lore);
		boolean glow = plugin.getConfig().getBoolean("Stackers." + type + ".glow");
		if (glow) {
			// The enchantment only gives the item a glint; HIDE_ENCHANTS keeps it out of the
			// tooltip.
			meta.addEnchant(Enchantment.ARROW_INFINITE, 1, false);
			meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}

		// Meta is set before the NBT tags are added, and the stack returned is the one taken from
		// the NBT wrapper.
		item.setItemMeta(meta);
		NBTItem nbtItem = new NBTItem(item);
		// These tags mark the item as a stacker and record its config section key.
		nbtItem.setBoolean("StackableBlock", true);
		nbtItem.setString("Type", type);
		return nbtItem.getItem();
	}
}
