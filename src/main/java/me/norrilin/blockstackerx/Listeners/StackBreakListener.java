/*
 * When a block registered in PlacedStacks is broken, only its owner may do it. The break event is
 * cancelled on every path, so on the owner's path the block is set to air by hand, the display is
 * removed and the map entry is deleted. An empty stack, with value 0, constructs a
 * StackedBlockItemUndefined from its allowed blocks and type. A filled stack constructs a
 * StackedBlockNonSolid from its type, chosen material and value.
 */
package me.norrilin.blockstackerx.Listeners;

import java.util.UUID;

import me.norrilin.blockstackerx.Data.PlacedStacks;
import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Objects.StackedBlockItemUndefined;
import me.norrilin.blockstackerx.Objects.StackedBlockNonSolid;
import me.norrilin.blockstackerx.Objects.StackedBlockSolid;
import me.norrilin.blockstackerx.Util;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class StackBreakListener implements Listener {

    private Main plugin = Main.getPlugin(Main.class);
    private Util util = plugin.util;

    @EventHandler
    public void breakBlock(BlockBreakEvent event) {

        Location blockLoc = event.getBlock().getLocation();

        if (PlacedStacks.contains(blockLoc)) {

            StackedBlockSolid SBS = PlacedStacks.getStack(blockLoc);
            Player player = event.getPlayer();
            UUID uuid = player.getUniqueId();

            // Other players are refused before anything changes, and their break is cancelled so
            // the block stays.
            if (!SBS.getUuid().equals(uuid)) {

                event.setCancelled(true);
                player.sendMessage(util.applyCC(util.prefix + "This is not your stack!"));
                return;
            }

            if (SBS.getValue() == 0) {

                // Cancelling stops the normal break, and with it any normal drop of the block.
                // Setting the block to air by hand removes it without that drop.
                event.setCancelled(true);
                SBS.getLocation().getBlock().setType(Material.AIR);
                new StackedBlockItemUndefined(uuid, SBS.getAllowedBlocks(), SBS.getType(), 1);
                player.sendMessage(util.applyCC(util.prefix + "Broke Undefined Stacker!"));
                SBS.killDisplay();
                // Once the entry is gone, later clicks and breaks at this location are treated as
                // plain blocks by every listener.
                PlacedStacks.deleteStack(SBS.getLocation());


            }else {

                event.setCancelled(true);
                SBS.getLocation().getBlock().setType(Material.AIR);
                // The value is passed on, so the stack's count travels with what is built here.
                // For example, a stack of 120 passes 120.
                new StackedBlockNonSolid(uuid, SBS.getType(), SBS.getChosenMat(), SBS.getValue(), 1);
                player.sendMessage(util.applyCC(util.prefix + "Broke &f&l" + SBS.getChosenMat().toString() + " &e&lStacker!"));
                SBS.killDisplay();
                PlacedStacks.deleteStack(SBS.getLocation());
            }

        }


    }


}
