/*
 * Lets the owner of a registered stack block take blocks of the chosen material back out by
 * left-clicking it. Clicks made while holding a pickaxe are not cancelled here, so they can go on
 * to break the block, which StackBreakListener handles. A sneak-click removes 64, or everything if
 * fewer remain, and a plain click removes one. Removed items go into the inventory, with any
 * overflow dropped at the player. A stack emptied to zero has its block set back to the stacker's
 * own material.
 */
package me.norrilin.blockstackerx.Listeners;

import java.util.UUID;

import me.norrilin.blockstackerx.Data.PlacedStacks;
import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Objects.StackedBlockSolid;
import me.norrilin.blockstackerx.Util;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class RemoveBlocksFromStack implements Listener {

    private Main plugin = Main.getPlugin(Main.class);
    private Util util = plugin.util;

    //Listener to remove blocks from a stack when left clicking with a regular held item
    @EventHandler
    public void interactEvent(PlayerInteractEvent event) {

        if (event.getAction() == Action.LEFT_CLICK_BLOCK) {



            if (PlacedStacks.contains(event.getClickedBlock().getLocation())) {

                Location loc = event.getClickedBlock().getLocation();
                Location standLoc = event.getClickedBlock().getLocation().add(0.5, -1, 0.5);
                Player player = event.getPlayer();
                UUID uuid = player.getUniqueId();
                StackedBlockSolid SBS = PlacedStacks.getStack(loc);
                Material heldItem = player.getItemInHand().getType();

                if (SBS != null) {

                    if (!SBS.getUuid().equals(uuid)) {

                        player.sendMessage(util.applyCC(util.prefix + "This is not your stack!"));
                        return;
                    }

                    // An empty stack only gets a message. The click is not cancelled, so it acts
                    // like a normal hit on the block.
                    if (SBS.getValue() != 0) {

                        if ((heldItem != Material.DIAMOND_PICKAXE) && (heldItem != Material.GOLD_PICKAXE) && (heldItem != Material.IRON_PICKAXE) && (heldItem != Material.STONE_PICKAXE) && (heldItem != Material.WOOD_PICKAXE)) {


                            if (player.isSneaking()) {


                                // For example, a value of 100 drops to 36 and gives 64 items,
                                // while a value of 40 drops to 0 and gives 40.
                                if (SBS.getValue() >= 64) {

                                    event.setCancelled(true);
                                    SBS.setValue(SBS.getValue() - 64);
                                    SBS.updateDisplay(standLoc);
                                    player.sendMessage(util.applyCC(util.prefix + "Removed &f&l64 &e&lFrom the stack"));
                                    addBlocksToPlayer(player, SBS.getChosenMat(), 64);


                                } else if (SBS.getValue() < 64) {

                                    event.setCancelled(true);
                                    int amt = SBS.getValue();
                                    SBS.setValue(SBS.getValue() - amt);
                                    SBS.updateDisplay(standLoc);
                                    player.sendMessage(util.applyCC(util.prefix + "Removed &f&l" + amt + " &e&lFrom the stack!"));
                                    addBlocksToPlayer(player, SBS.getChosenMat(), amt);

                                }

                            } else {

                                // Cancelling the event is what stops a non-pickaxe hit from acting
                                // on the stack block as an ordinary left-click.
                                event.setCancelled(true);
                                SBS.setValue(SBS.getValue() - 1);
                                SBS.updateDisplay(standLoc);
                                player.sendMessage(util.applyCC(util.prefix + "Removed &f&l1 &e&lFrom the stack"));
                                addBlocksToPlayer(player, SBS.getChosenMat(), 1);
                            }

                            // At zero the block shows its original stacker material again. The
                            // chosen material field is not cleared here, but the value-0 branch in
                            // AddBlocksToStack overwrites it on the next add.
                            if (SBS.getValue() == 0) {

                                loc.getBlock().setType(SBS.getMaterial());

                            }
                        }
                    } else {

                        player.sendMessage(util.applyCC(util.prefix + "Stacker is empty"));
                    }
                }
            }
        }
    }

    /**
     * addItem returns the part that did not fit. Each leftover is dropped naturally at the
     * player's location, so removed blocks are not lost when the inventory is full.
     */
    public void addBlocksToPlayer(Player player, Material mat, int amt) {

        for (ItemStack left : player.getInventory().addItem(new ItemStack(mat, amt)).values()) {
            player.getWorld().dropItemNaturally(player.getLocation(), left);
        }

    }


}
