/*
 * Runs whole server lifetimes in a temporary folder and checks what the plug-in leaves on disk and
 * reports: the files written at start, the stack and worth lines saved on stop or autosave, the
 * level added from stacks, and what a later run restores. A second run on the same folder sees the
 * first run's files, as a real restart would.
 */
package me.norrilin.blockstackerx;

import static me.norrilin.blockstackerx.StandInServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1, 2, 3, 16 and 17: start, stop, autosave, island level and data across a restart. */
class ServerTest {
	@TempDir
	Path folder;

	/** Steve's stack of 3 IRON_BLOCK at 0 64 3 and his empty one at 2 64 3; IRON_BLOCK is worth 7. */
	static final String[] STACKS = { "join Steve", "op Steve", "as Steve /BlockStacker give Steve ores 2",
			"give Steve IRON_BLOCK 10", "place Steve 0 64 3", "place Steve 2 64 3", "hold Steve 1",
			"right Steve 0 64 3", "right Steve 0 64 3", "right Steve 0 64 3", "as Steve /BlockStacker setworth 7" };

	@Test
	void startWritesTheFilesAndRegistersTheCommand() throws Exception {
		String out = run(folder, "join Steve", "op Steve", "as Steve /BlockStacker");
		for (String file : new String[] { "config.yml", "Worth.yml", "StackData.yml" }) {
			assertTrue(Files.exists(data(folder, file)), file);
		}
		assertTrue(out.contains("[Steve] §8[§6BlockStacker§8] §e§l/BlockStacker list"), out);
	}

	@Test
	void stopSavesStacksAndWorthAndKillsTheStands() throws Exception {
		run(folder, STACKS);
		// A stack line holds owner, block place, stacker block, type, chosen material, the stand's
		// place one block lower and the count; the three right-clicks give 3.
		assertTrue(read(folder, "StackData.yml").contains(";world;0;64;3;SPONGE;ores;IRON_BLOCK;world;0;63;3;3"));
		assertTrue(read(folder, "StackData.yml").contains(";world;2;64;3;SPONGE;ores;###;world;2;63;3;0"));
		assertTrue(read(folder, "Worth.yml").contains("IRON_BLOCK:7"));
		// World.save writes every live armor stand, so an empty list means the plug-in removed its
		// stands on stop.
		assertTrue(Files.readString(folder.resolve("world.yml")).contains("stands: []"));
	}

	@Test
	void autosaveRewritesTheStacksEveryInterval() throws Exception {
		// Saves at tick 1, then every 5 minutes (6000 ticks); the server is killed, so it never stops.
		String out = runAndKill(folder, "IRON_BLOCK", "join Steve", "/BlockStacker give Steve ores 1",
				"place Steve 0 64 3", "tick 1", "give Steve IRON_BLOCK 1", "right Steve 0 64 3", "tick 6000",
				"block 0 64 3");
		// Autosaves run at ticks 1 and 6001; a killed server skips the stop save, so the count of
		// 1 in the file can only come from the second one.
		assertEquals(2, count(out, "§8[§6BlockStacker§8] §e§l§7 AutoSaving..."), out);
		assertEquals(2, count(out, "§7 Complete"));
		assertTrue(read(folder, "StackData.yml").contains(";ores;IRON_BLOCK;world;0;63;3;1"));
	}

	@Test
	void islandLevelCountsTheStacksOfThePlayerAndTeam() throws Exception {
		// Alex's stack gets 2 GOLD_BLOCK: the choosing click and one more.
		String out = run(folder, concat(STACKS, "join Alex", "join Bob", "team Steve Alex",
				"as Steve /BlockStacker give Alex ores 1", "place Alex 5 64 5", "give Alex GOLD_BLOCK 2",
				"right Alex 5 64 5", "right Alex 5 64 5", "level Steve 100", "level Alex 0", "level Bob 3"));
		// 3 IRON_BLOCK worth 7 and 2 GOLD_BLOCK with no worth (5); the empty stack counts nothing.
		assertTrue(out.contains("[Steve] §8[§6BlockStacker§8] §e§lLevels from stackers: §f§l31\nlevel Steve = 131"));
		// Alex is in Steve's team and so gets the same 31 on a base of 0; Bob has no stacks and no
		// team, so 0 is added to his 3.
		assertTrue(out.contains("level Alex = 31"));
		assertTrue(out.contains("[Bob] §8[§6BlockStacker§8] §e§lLevels from stackers: §f§l0\nlevel Bob = 3"));
	}

	@Test
	void restartBringsBackStacksWorthAndOneStandEach() throws Exception {
		run(folder, STACKS);
		String out = run(folder, "level Steve 0", "join Steve", "op Steve", "stands",
				"as Steve /BlockStacker debug printworth", "left Steve 0 64 3", "inv Steve");
		// One stand per stack is respawned from the saved data, since the stop left none in the
		// world file.
		assertEquals(2, count(out, "stand "), out);
		assertTrue(out.contains("stand 0.5 63.0 3.5 \"§b§lOre Stacker §7x §f3\" name shown: true"));
		assertTrue(out.contains("stand 2.5 63.0 3.5 \"§b§lOre Stacker §7x §f0\" name shown: true"));
		assertTrue(out.contains("[Steve] IRON_BLOCK: 7"));
		// 21 is 3 × 7 from the reloaded stack and the reloaded worth.
		assertTrue(out.contains("level Steve = 21") && !out.contains("Could not pass"));
		// The left-click on the reloaded stack hands Steve one IRON_BLOCK.
		assertTrue(out.contains("*0 IRON_BLOCK x1 "));
	}
}
