/*
 * Handles the BlockStacker admin command, choosing a branch by argument count and then by the
 * first argument: none shows usage, one gives the list or syntax hints, two runs setworth or a
 * debug printout, and four gives stacker items. Each player branch checks its own bs.* permission
 * and answers with a prefixed, colour-coded message from Util or MessageSender. Console senders
 * reach only the four-argument give, which reports failures to standard output. Debug output reads
 * the shared PlacedStacks and Worth registries, and getTargetBlock finds the block a player is
 * looking at.
 */
package me.norrilin.blockstackerx.Commands;

import com.wasteofplastic.askyblock.ASkyBlockAPI;

import de.tr7zw.nbtapi.NBTItem;

import java.util.List;
import java.util.UUID;

import me.norrilin.blockstackerx.Data.PlacedStacks;
import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Objects.StackedBlockItemUndefined;
import me.norrilin.blockstackerx.Objects.StackedBlockSolid;
import me.norrilin.blockstackerx.Util;
import me.norrilin.blockstackerx.Worth.Worth;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;

public class AdminCmd implements CommandExecutor {

	private Main plugin = Main.getPlugin(Main.class);
	/**
	 * Read when the executor is constructed, so it must be created after Main fills plugin.util;
	 * Main.RegisterCmds runs after RegisterInstances, which keeps this non-null.
	 */
	private Util util = plugin.util;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {
			Player player = (Player) sender;

			if (args.length == 0) {
				if (player.hasPermission("bs.usage")) {
					util.sendUsage(player);
					return true;
				} else {
					player.sendMessage(plugin.messageSender.getMsg("noperms"));
				}

			} else if (args.length == 1) {

				if (args[0].equalsIgnoreCase("list")) {

					if (player.hasPermission("bs.list")) {
						util.sendLoadedStackersList(player);
						return true;
					} else {
						player.sendMessage(plugin.messageSender.getMsg("noperms"));
					}

				} else if (args[0].equalsIgnoreCase("debug")) {

					if (player.hasPermission("bs.debug")) {
						player.sendMessage(util.applyCC(util.prefix + "/BlockStacker debug <Parameters>"));
						return true;
					} else {
						player.sendMessage(plugin.messageSender.getMsg("noperms"));
					}

				} else if (args[0].equalsIgnoreCase("give")) {

					if (player.hasPermission("bs.give")) {
						player.sendMessage(util.applyCC(util.prefix + "/BlockStacker give <player> <type> <amount>"));
						return true;
					} else {
						player.sendMessage(plugin.messageSender.getMsg("noperms"));
					}

				} else {
					player.sendMessage(plugin.messageSender.getMsg("invalidcmd"));
				}

			} else if (args.length == 2) {

				if (args[0].equalsIgnoreCase("setworth")) {

					if (player.hasPermission("bs.setworth")) {

						// Both null and AIR count as an empty hand and are rejected before the
						// material is read.
						if (player.getItemInHand() == null || player.getItemInHand().getType().equals(Material.AIR)) {
							player.sendMessage(util.applyCC(util.prefix + "Hold an item to modify the worth of it"));
						} else {
							int worth = 5;

							// A parse failure prints a stack trace, asks for numbers and returns
							// without changing the worth; for example, setworth 12 while holding
							// stone stores 12 for STONE.
							try {
								worth = Integer.parseInt(args[1]);
							} catch (Exception e) {
								e.printStackTrace();
								player.sendMessage(util.applyCC(util.prefix + "Please Use Numbers Only!"));
								return true;
							}

							Worth.addWorth(player.getItemInHand().getType(), worth);
							player.sendMessage(util.applyCC(util.prefix + "You have set the worht of " + "&f&l"
									+ player.getItemInHand().getType().toString() + "&e&l to &f&l" + worth));
						}
					} else {
						player.sendMessage(plugin.messageSender.getMsg("noperms"));
					}

				} else if (args[0].equalsIgnoreCase("debug")) {

					if (player.hasPermission("bs.debug")) {

						// These checks are separate ifs, but the names differ, so at most one
						// runs; an unknown name prints nothing.
						if (args[1].equalsIgnoreCase("printnbt")) {
							NBTItem nbtItem = new NBTItem(player.getItemInHand());
							for (String key : nbtItem.getKeys()) {
								player.sendMessage(key + ": " + nbtItem.getString(key));
							}
						}

						if (args[1].equalsIgnoreCase("printworth")) {
							player.sendMessage("Worth:");
							for (Material material : Worth.getWorthMap().keySet()) {
								player.sendMessage(material.toString() + ": " + Worth.getWorth(material));
							}
						}

						if (args[1].equalsIgnoreCase("printallowedblocks")) {
							// Takes the first non-air block within five blocks of sight, and
							// PlacedStacks is looked up by that block's location.
							Location loc = getTargetBlock(player, 5).getLocation();

							if (PlacedStacks.contains(loc)) {
								StackedBlockSolid SBS = PlacedStacks.getStack(loc);

								player.sendMessage("allowed-blocks: \n ");
								for (Material material : SBS.getAllowedBlocks()) {
									player.sendMessage(material.toString());
								}
							} else {
								player.sendMessage("Look at stackable block!");
							}

						}

						if (args[1].equalsIgnoreCase("printstacks")) {
							player.sendMessage("Stacks: \n ");
							for (Location loc : PlacedStacks.getSavedStacksMap().keySet()) {
								player.sendMessage(PlacedStacks.getStack(loc).toString() + "\n " + ChatColor.RED
										+ "==============================");
							}
						}

						if (args[1].equalsIgnoreCase("printteam")) {
							// String.valueOf turns a missing Player into the text null, so the
							// UUID is still printed.
							for (UUID uuid : ASkyBlockAPI.getInstance().getTeamMembers(player.getUniqueId())) {
								// offline team members have no Player instance
								player.sendMessage(String.valueOf(Bukkit.getPlayer(uuid)) + " AKA " + uuid.toString());
							}
						}

					} else {
						player.sendMessage(plugin.messageSender.getMsg("noperms"));
					}

				} else {
					player.sendMessage(plugin.messageSender.getMsg("invalidcmd"));
				}

			} else if (args.length == 4) {

				if (args[0].equalsIgnoreCase("give")) {

					if (player.hasPermission("bs.give")) {
						// The type must name a section under Stackers in config.yml; args[1] is
						// the target's name and args[3] the amount.
						String type = args[2];
						Player target = Bukkit.getPlayer(args[1]);

						if (target == null) {
							player.sendMessage(util.prefix + util.ErrorPlayerNotFound);
							return true;
						}

						if (!plugin.getConfig().isSet("Stackers." + type)) {
							player.sendMessage(util.prefix + util.ErrorTypeNotFound);
							return true;
						}

						int amt;
						// A non-numeric amount only prints a stack trace on the server and
						// returns, with no message to the giver.
						try {
							amt = Integer.parseInt(args[3]);
						} catch (Exception e) {
							e.printStackTrace();
							return true;
						}

						List<Material> allowedBlocks = util.getAllowedBlocks(type);
						// The new object is not stored here; giver and receiver then get the give
						// and receive templates filled with both names, the type and the amount.
						new StackedBlockItemUndefined(target.getUniqueId(), allowedBlocks, type, amt);
						player.sendMessage(util.transFormMessage(player.getName(), target.getName(), type, amt,
								plugin.messageSender.getMsg("givemsg")));
						target.sendMessage(util.transFormMessage(player.getName(), target.getName(), type, amt,
								plugin.messageSender.getMsg("receivemsg")));
					} else {
						player.sendMessage(plugin.messageSender.getMsg("noperms"));
					}

				} else {
					player.sendMessage(plugin.messageSender.getMsg("invalidcmd"));
				}

			} else {
				player.sendMessage(plugin.messageSender.getMsg("invalidcmd"));
			}

		} else {

			// If the sender is the console

			if (args.length == 4) {

				// Console gives need no permission and send no chat messages; failures go to
				// standard output via print, with no line break.
				if (args[0].equalsIgnoreCase("give")) {

					String type = args[2];
					Player target = Bukkit.getPlayer(args[1]);

					if (target == null) {
						System.out.print("Could not find player!");
						return true;
					}

					if (!plugin.getConfig().isSet("Stackers." + type)) {
						System.out.print("Could not find given type");
						return true;
					}

					int amt;
					try {
						amt = Integer.parseInt(args[3]);
					} catch (Exception e) {
						e.printStackTrace();
						return true;
					}

					List<Material> allowedBlocks = util.getAllowedBlocks(type);
					new StackedBlockItemUndefined(target.getUniqueId(), allowedBlocks, type, amt);
				}

			}

		}

		return true;
	}

	/**
	 * Walks the line of sight for up to range blocks and returns the first non-air block after the
	 * starting one, or the last block visited if all are air. For range 5 with air at three blocks
	 * and stone at the fourth, the loop stops at the stone.
	 */
	public final Block getTargetBlock(Player player, int range) {
		BlockIterator iter = new BlockIterator(player, range);
		Block lastBlock = iter.next();
		while (iter.hasNext()) {
			lastBlock = iter.next();
			if (lastBlock.getType() == Material.AIR) {
				continue;
			}
			break;
		}
		return lastBlock;
	}

}
