// Stand-in for Bukkit's BlockIterator (see README: stubs/): the blocks along the player's line of
// sight from the eye, the eye's own block first, up to range blocks away.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockIterator implements Iterator<Block> {
	private final List<Block> blocks = new ArrayList<>();
	private int next;

	public BlockIterator(Player player, int range) {
		Location eye = player.getLocation().add(0, 1.62, 0);
		double yaw = Math.toRadians(eye.getYaw());
		double pitch = Math.toRadians(eye.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch) / 100;
		double dy = -Math.sin(pitch) / 100;
		double dz = Math.cos(yaw) * Math.cos(pitch) / 100;
		for (int step = 0; step <= range * 100; step++, eye.add(dx, dy, dz)) {
			Block block = eye.getBlock();
			if (blocks.isEmpty() || !blocks.get(blocks.size() - 1).getLocation().equals(block.getLocation())) {
				blocks.add(block);
			}
		}
	}

	@Override
	public boolean hasNext() {
		return next < blocks.size();
	}

	@Override
	public Block next() {
		return blocks.get(next++);
	}
}
