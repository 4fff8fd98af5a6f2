// Stand-in for Bukkit's Material, 1.8-1.12 names (see README: stubs/): the blocks and tools that
// config.yml and the plug-in name, and a few more to try with.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, COBBLESTONE, SAND, LOG, OBSIDIAN, SPONGE, COAL_BLOCK, LAPIS_BLOCK,
	REDSTONE_BLOCK, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK, WOOD_PICKAXE, STONE_PICKAXE,
	IRON_PICKAXE, GOLD_PICKAXE, DIAMOND_PICKAXE
}
