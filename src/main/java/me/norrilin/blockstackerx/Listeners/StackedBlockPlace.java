/*
 * Turns the placement of an NBT-tagged stacker item into a StackedBlockSolid at the placed block.
 * A StackableBlock item starts an empty stacker, with no chosen material and value 0. A
 * StackedBlock item restores a filled one from its ChosenMat and Value tags. Both branches read
 * the Type tag to get the allowed blocks and spawn the display stand one block below, centred on x
 * and z. Items with neither flag are ignored.
 */
package me.norrilin.blockstackerx.Listeners;

import de.tr7zw.nbtapi.NBTItem;

import java.util.List;
import java.util.UUID;

import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Objects.StackedBlockSolid;
import me.norrilin.blockstackerx.Util;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class StackedBlockPlace implements Listener {

    private Main plugin = Main.getPlugin(Main.class);
    private Util util = plugin.util;

    @EventHandler
    public void blockplaceEvent(BlockPlaceEvent event) {

        ItemStack item = event.getItemInHand();
        NBTItem nbtItem = new NBTItem(item);



        // StackableBlock is checked first, so an item flagged both ways is treated as an empty
        // stacker.
        if (nbtItem.hasNBTData() && nbtItem.getBoolean("StackableBlock")) {

            Player player = event.getPlayer();
            UUID uuid = player.getUniqueId();
            // The placed block's material becomes the stacker's base material.
            // RemoveBlocksFromStack sets the block back to it when the stack empties.
            Material mat = event.getBlock().getType();

            String type = nbtItem.getString("Type");

            Location loc = event.getBlock().getLocation();
            Location displayLoc = event.getBlock().getLocation().add(0.5, -1, 0.5);

            List<Material> allowedBlocks = util.getAllowedBlocks(type);


            // The display starts at 0 because a new stacker holds nothing until a block is added
            // by right-click.
            ArmorStand stand = util.createDisplay(type, 0, displayLoc);
            new StackedBlockSolid(uuid, loc, mat, type, allowedBlocks, null , stand,  0, 0);

            if (plugin.getConfig().getBoolean("Debug")) {
                // Debug output echoes the constructor arguments. The two trailing zeros are the
                // value and the last constructor argument.
                player.sendMessage(uuid.toString() + "\n" + loc.toString() + "\n" + mat.toString() + "\n" + type + "\n" + allowedBlocks.toString() +  "\n 0 \n 0");
            }


        }else if (nbtItem.hasNBTData() && nbtItem.getBoolean("StackedBlock")) {


            Player player = event.getPlayer();
            UUID uuid = player.getUniqueId();
            Material mat = event.getBlock().getType();
            String type = nbtItem.getString("Type");
            Location loc = event.getBlock().getLocation();
            Location displayLoc = event.getBlock().getLocation().add(0.5, -1, 0.5);

            List<Material> allowedBlocks = util.getAllowedBlocks(type);

            int value = nbtItem.getInteger("Value");
            // toUpperCase lets a lower-case material name stored in the tag still parse, but a
            // name that is not a Material makes valueOf throw.
            Material chosenMat = Material.valueOf(nbtItem.getString("ChosenMat").toUpperCase());

            ArmorStand stand = util.createDisplay(type, value, displayLoc);
            new StackedBlockSolid(uuid, loc, mat, type, allowedBlocks, chosenMat, stand, value, 0);



        }


    }
}
