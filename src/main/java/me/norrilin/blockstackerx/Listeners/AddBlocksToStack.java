/*
 * Lets the owner of a stack feed the item in their hand into it when they right-click a block
 * registered in PlacedStacks. The handler cancels the interaction and rejects other players,
 * stacker items and materials outside the stack's allowed list. The first accepted block sets the
 * chosen material and changes the placed block to it; later blocks must match that material.
 * Counts are capped by MaxStack from the config. Consumed items are taken from the hand with
 * decrementHand or clearHand, and the armor stand text is refreshed.
 */
package me.norrilin.blockstackerx.Listeners;

import de.tr7zw.nbtapi.NBTItem;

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

public class AddBlocksToStack implements Listener {

    private Main plugin = Main.getPlugin(Main.class);
    private Util util = plugin.util;

    /**
     * Read once when the listener is constructed, so a later config change does not affect this
     * instance.
     */
    private int maxStack = plugin.getConfig().getInt("MaxStack");




    //Add Blocks To a Stack when right clicking block with block in hand
    @EventHandler
    public void interact(PlayerInteractEvent event) {


        if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {



            if (PlacedStacks.contains(event.getClickedBlock().getLocation())) {



                // Cancelled for every right-click on a stack, including the ones rejected below,
                // so the block's normal interaction never runs.
                event.setCancelled(true); //Cancel Stacked Block Interaction


                Location loc = event.getClickedBlock().getLocation(); //Get the Location of the block clicked
                Player player = event.getPlayer();
                UUID uuid = player.getUniqueId();
                StackedBlockSolid SBS = PlacedStacks.getStack(loc);
                Material heldMaterial = player.getItemInHand().getType();
                NBTItem nbtItem = new NBTItem(player.getItemInHand());
                // The stand sits one block below the clicked block and is centred with +0.5 on x
                // and z, the same offset used at placement.
                Location standLocation = event.getClickedBlock().getLocation().add(0.5, -1, 0.5);



                if (SBS != null) {


                    if (!SBS.getUuid().equals(uuid)) {

                        player.sendMessage(util.applyCC(util.prefix + "This is not your stack!"));
                        return;
                    }


                    // Items tagged StackedBlock or StackableBlock in their NBT are stackers
                    // themselves, so one stacker cannot be fed into another.
                    if ((nbtItem.hasNBTData() && nbtItem.getBoolean("StackedBlock")) || (nbtItem.hasNBTData() && nbtItem.getBoolean("StackableBlock"))) {

                        player.sendMessage(util.applyCC(util.prefix + "You cant add this to a stack!"));
                        return;
                    }


                    if (SBS.getAllowedBlocks().contains(heldMaterial)) {
                    } else {
                        player.sendMessage(util.applyCC(util.prefix + "This stacker does not accept this block!"));
                        return;
                    }


                    // A value of 0 means no material has been chosen yet. The held material
                    // becomes the chosen material, the block turns into it, one item is used and
                    // the value becomes 1. MaxStack is not checked on this path.
                    if (SBS.getValue() == 0 ) {

                        SBS.setChosenMat(heldMaterial);
                        SBS.getLocation().getBlock().setType(heldMaterial);
                        player.sendMessage(util.applyCC(util.prefix + "You have chosen to stack &f&l" + heldMaterial.toString() + ""));
                        decrementHand(player, 1);
                        SBS.setValue(1);
                        SBS.updateDisplay(standLocation);
                        return;
                    }





                    if (SBS.getChosenMat().equals(heldMaterial)) {



                        if (player.isSneaking()) {


                            /**
                             * Sneaking Add Blocks to stack
                             */
                            int handAmt = player.getItemInHand().getAmount();

                            // Sneaking adds the whole held stack, but only if it all fits. For
                            // example, with value 100, 64 held and MaxStack 150, the total 164
                            // exceeds the cap, so nothing is added and only the cap message is
                            // sent.
                            if ((SBS.getValue() + handAmt) <= maxStack) {
                                SBS.setValue((SBS.getValue() + handAmt));
                                clearHand(player);
                                player.sendMessage(util.applyCC(util.prefix + "You have added &f&l" + handAmt + " &e&lto the stack!"));

                            }else {

                                player.sendMessage(util.applyCC(util.prefix + "Max Stack is &f&l" + maxStack));
                            }

                        }else {



                            // A plain click adds exactly one item, so a stack already at MaxStack
                            // takes nothing.
                            int currentSBSvalue = SBS.getValue();
                            int newSBSvalue = currentSBSvalue + 1;

                            if (newSBSvalue <= maxStack) {
                                SBS.setValue(newSBSvalue);
                                decrementHand(player, 1);
                                player.sendMessage(util.applyCC(util.prefix + "Added &f&l1 &e&lTo the stack!"));
                            }else {

                                player.sendMessage(util.applyCC(util.prefix + "Max Stack is &f&l" + maxStack));

                            }

                        }

                        // Runs for both the sneak and plain paths, even when the cap stopped the
                        // add, so the display always matches the stored value.
                        SBS.updateDisplay(standLocation);


                    }else {

                        player.sendMessage(util.applyCC(util.prefix + "This stacked only accepts &f&l" + SBS.getChosenMat().toString()));

                    }


                }


            }



        }


    }







    /**
     * Used after a sneak add has taken the whole held stack; replacing the hand with air removes
     * the item entirely.
     */
    public void clearHand(Player player) {

        player.setItemInHand(new ItemStack(Material.AIR));

    }






    /**
     * Reads the held amount and writes back that amount minus amt. For example, 5 held with amt 1
     * leaves 4.
     */
    public void decrementHand(Player player, int amt) {

        int currentAmt = player.getItemInHand().getAmount();
        int newAmt = currentAmt - amt;

        ItemStack hand = player.getItemInHand();
        hand.setAmount(newAmt);

        player.setItemInHand(hand);

    }



}
