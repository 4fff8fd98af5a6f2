/*
 * Keeps a static in-memory map from block location to StackedBlockSolid, which the listeners query
 * and change. It also converts that map to and from the "Stacks" string list in the stack data
 * file. loadStacks parses each semicolon-separated entry into a StackedBlockSolid, creating a
 * fresh display stand for each one. saveStacks rebuilds the list from each stack's toString output
 * and writes the file. Both read plugin.stacksFile's configuration, so that file must be set up
 * before either is called.
 */
package me.norrilin.blockstackerx.Data;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.norrilin.blockstackerx.Main;
import me.norrilin.blockstackerx.Objects.StackedBlockSolid;
import me.norrilin.blockstackerx.Util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;

public class PlacedStacks {

    private static Main plugin = Main.getPlugin(Main.class);
    private static Util util = plugin.util;

    /**
     * Lookups rely on Location equality, so callers pass block locations such as
     * getClickedBlock().getLocation(), as the listeners do.
     */
    private static HashMap<Location, StackedBlockSolid> savedStacks = new HashMap<>();


    public static boolean contains(Location location) {
        return savedStacks.containsKey(location);

    }


    public static void addStack(Location loc, StackedBlockSolid SBS) {
        savedStacks.put(loc, SBS);
    }

    public static StackedBlockSolid getStack(Location loc) {
        return savedStacks.get(loc);
    }

    public static void deleteStack(Location loc) {
        savedStacks.remove(loc);
    }

    /**
     * Returns the field itself, so any edit made through the returned map changes the shared state
     * every listener sees.
     */
    public static HashMap<Location, StackedBlockSolid> getSavedStacksMap() {
        return savedStacks;
    }


    public static void loadStacks() {

        // Returns quietly when the file has no Stacks key at all, for example before the first
        // save.
        if(!plugin.stacksFile.getStackFile().isSet("Stacks"))return;


        System.out.print("Loading Stacks");
        List<String> confList = plugin.stacksFile.getStackFile().getStringList("Stacks");

        for ( int i = 0; i < confList.size(); i++) {


            String current = confList.get(i);


            // Field layout: 0 owner UUID, 1 world name, 2 to 4 block x, y and z, 5 block material,
            // 6 config type, 7 chosen material or "###", 8 display world, 9 to 11 display x, y and
            // z, 12 value. An entry with fewer fields throws an exception, which ends the loop.
            String[] data = current.split(";");


            String chosenMatStr = data[7];
            UUID uuid = UUID.fromString(data[0]);
            Location blockLoc = new Location(Bukkit.getWorld(data[1]), Integer.parseInt(data[2]), Integer.parseInt(data[3]), Integer.parseInt(data[4]));
            Material blockMat =  Material.valueOf(data[5]);
            String configType = data[6];
            Material chosenMat;

            // "###" marks a stacker with no material chosen yet; it is kept as null, and
            // Calculation skips stacks whose chosen material is null.
            if (chosenMatStr.equals("###")) {
                 chosenMat =  null;
            } else {
                 chosenMat = Material.valueOf(chosenMatStr.toUpperCase());
            }


            Location displayLoc = new Location(Bukkit.getWorld(data[8]), Integer.parseInt(data[9]), Integer.parseInt(data[10]), Integer.parseInt(data[11]));


            int value = Integer.parseInt(data[12]);
            List<Material> allowedBlocks = util.getAllowedBlocks(configType);
            // Adds 0.5 on x and z so the stand is centred on the block, matching the offset the
            // listeners use for stand locations.
            ArmorStand stand = util.createDisplay(configType, value,  displayLoc.add(0.5, 0 , 0.5));

            StackedBlockSolid SBS = new StackedBlockSolid(uuid, blockLoc, blockMat, configType, allowedBlocks, chosenMat,  stand, value, 0);
            // Refreshes the stand text at the stand's own location straight after creation, so the
            // loaded value shows at once.
            SBS.updateDisplay(SBS.getDisplay().getLocation());

            plugin.getServer().getLogger().severe(ChatColor.DARK_RED + "Loaded block at " + blockLoc.toString());
        }
        System.out.print("Finished Loading Stacks");
    }


    public static void saveStacks() {

        List<String> confList = plugin.stacksFile.getStackFile().getStringList("Stacks");

        // The list is rebuilt only from the map, so entries for stacks deleted since the last save
        // are dropped from the file.
        confList.clear();

        for (Location loc : PlacedStacks.getSavedStacksMap().keySet()) {

            StackedBlockSolid tempSB = PlacedStacks.getStack(loc);
            // This check only runs when the JVM has assertions enabled; otherwise a null entry
            // would fail in the next line instead.
            assert tempSB != null;
            confList.add(tempSB.toString());

        }

        plugin.stacksFile.getStackFile().set("Stacks", confList);
        plugin.stacksFile.saveStackFile();

    }


}
