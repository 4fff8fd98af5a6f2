/*
 * During ASkyBlock's pre-level event, adds the levels of stackers owned by the island player or
 * their team members to the computed island level. Stacks with no chosen material are skipped.
 * Each remaining stack supplies its own CalcAndGetLevels result. The total extra is also messaged
 * to the player when they are online.
 */
package me.norrilin.blockstackerx.Listeners;

import com.wasteofplastic.askyblock.ASkyBlockAPI;
import com.wasteofplastic.askyblock.events.IslandPreLevelEvent;

import java.util.List;
import java.util.UUID;

import me.norrilin.blockstackerx.Data.PlacedStacks;
import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Objects.StackedBlockSolid;
import me.norrilin.blockstackerx.Util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Calculation implements Listener {

    private Main plugin = Main.getPlugin(Main.class);
    private Util util = plugin.util;

    @EventHandler
    public void calc(IslandPreLevelEvent event) {

        int TotalLevelsFromStacks = 0;
        int TotalLevel = event.getLevel();
        UUID player = event.getPlayer();
        List<UUID> teamMembers = ASkyBlockAPI.getInstance().getTeamMembers(player);

        for (StackedBlockSolid SBS : PlacedStacks.getSavedStacksMap().values()) {

            // Ownership is matched by UUID against the player and the team list from ASkyBlockAPI.
            // The scan covers every stack in the map, whatever world it is in.
            if (SBS.getChosenMat() != null && (SBS.getUuid().equals(player) || (teamMembers.contains(SBS.getUuid())))) {

                int levelsToAdd = SBS.CalcAndGetLevels();
                TotalLevel = TotalLevel + levelsToAdd;
                TotalLevelsFromStacks = TotalLevelsFromStacks + levelsToAdd;
            }

        }

        // For example, a base level of 10 and two matching stacks giving 3 and 4 sets the level to
        // 17, and the message reports 7.
        event.setLevel(TotalLevel);
        // Bukkit.getPlayer returns null for an offline player, so no message is sent in that case.
        Player owner = Bukkit.getPlayer(player);

        if (owner != null) {
            owner.sendMessage(util.applyCC(util.prefix + "Levels from stackers: &f&l" + TotalLevelsFromStacks));
        }


    }







}
