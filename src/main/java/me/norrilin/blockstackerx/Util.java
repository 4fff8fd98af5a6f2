package me.norrilin.blockstackerx;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Shared helpers. Built in Main.RegisterInstances before saveDefaultConfig, so the texts come from
 * the config's defaults on a first start; they are read once and have their colour codes applied.
 */
public class Util {
	private Main plugin = Main.getPlugin(Main.class);

	public String prefix = applyCC(plugin.getConfig().getString("Prefix"));
	public String ErrorPlayerNotFound = applyCC(plugin.getConfig().getString("Messages.playerNotFound"));
	public String ErrorTypeNotFound = applyCC(plugin.getConfig().getString("Messages.typeNotFound"));

	public String applyCC(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	public void sendUsage(Player player) {
		player.sendMessage(applyCC(prefix + "/BlockStacker list"));
		player.sendMessage(applyCC(prefix + "/BlockStacker give <player> <type> <amount>"));
		player.sendMessage(applyCC(prefix + "/BlockStacker setworth <worth>"));
		player.sendMessage(applyCC(prefix
				+ "/BlockStacker debug <printnbt|printworth|printallowedblocks|printstacks|printteam>"));
	}

	public void sendLoadedStackersList(Player player) {
		player.sendMessage(applyCC(prefix + "Loaded stackers:"));
		for (String type : plugin.getConfig().getConfigurationSection("Stackers").getKeys(false)) {
			player.sendMessage(applyCC("&7- &f" + type));
		}
	}

	/**
	 * The materials listed under the type's allowed-blocks in config.yml; an unknown name throws
	 * IllegalArgumentException.
	 */
	public List<Material> getAllowedBlocks(String type) {
		List<Material> allowedBlocks = new ArrayList<>();
		for (String s : plugin.getConfig().getStringList("Stackers." + type + ".allowed-blocks")) {
			allowedBlocks.add(Material.valueOf(s.toUpperCase()));
		}
		return allowedBlocks;
	}

	/**
	 * Spawns the invisible stand whose shown name gives the stacker's display name and value.
	 */
	public ArmorStand createDisplay(String type, int value, Location loc) {
		ArmorStand stand = loc.getWorld().spawn(loc, ArmorStand.class);
		stand.setVisible(false);
		stand.setGravity(false);
		String name = plugin.getConfig().getString("Stackers." + type + ".displayname");
		stand.setCustomName(applyCC(name + " &7x &f" + value));
		stand.setCustomNameVisible(true);
		return stand;
	}

	/**
	 * Fills %sender%, %target%, %type% and %amount% in msg.
	 */
	public String transFormMessage(String senderName, String targetName, String type, int amount, String msg) {
		return msg.replace("%sender%", senderName).replace("%target%", targetName).replace("%type%", type)
				.replace("%amount%", String.valueOf(amount));
	}

	/**
	 * The item of a stacker type as configured (block, name, lore, glow), without NBT tags.
	 */
	public ItemStack createStackerItem(String type, int amt) {
		String itemValue = plugin.getConfig().getString("Stackers." + type + ".block");
		// The configured block name is upper-cased before matching a Material, so lower case works
		// in config; an unknown name throws IllegalArgumentException.
		ItemStack item = new ItemStack(Material.valueOf(itemValue.toUpperCase()), amt);
		ItemMeta meta = item.getItemMeta();
		String name = plugin.getConfig().getString("Stackers." + type + ".displayname");
		meta.setDisplayName(applyCC(name));
		List<String> lore = new ArrayList<String>();
		for (String s : plugin.getConfig().getStringList("Stackers." + type + ".lore")) {
			lore.add(applyCC(s));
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
		item.setItemMeta(meta);
		return item;
	}
}
