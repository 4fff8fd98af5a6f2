/*
 * Plays out a stacker's life in the world: placing it, choosing and adding a block type, taking
 * blocks out, breaking it and placing a filled one again. Each test starts from the STEVE script
 * and checks replies, block types from "block", stand names from "stands" and slots from "inv".
 * Slot numbers in the checks follow from where items land: taken blocks fill existing stacks first
 * and a broken stacker goes to the first free slot.
 */
package me.norrilin.blockstackerx;

import static me.norrilin.blockstackerx.StandInServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 11 to 15: placing, filling, emptying and breaking stacks. */
class StacksTest {
	@TempDir
	Path folder;

	/** Steve holds 2 ore stackers in slot 0, with IRON_BLOCK x64 in slot 1 and x6 in slot 2. */
	static final String[] STEVE = { "join Steve", "/BlockStacker give Steve ores 2", "give Steve IRON_BLOCK 70" };

	@Test
	void placeAStacker() throws Exception {
		// Debug: true makes placing a stacker print the new stack's fields.
		config(folder, "Debug: false", "Debug: true");
		String out = run(folder, concat(STEVE, "place Steve 0 64 3", "stands"));
		assertTrue(out.contains("[Steve] 5627dd98-e6be-3c21-b8a8-e92344183641\nLocation{world=world,x=0.0,y=64.0,z=3.0,"
				+ "pitch=0.0,yaw=0.0}\nSPONGE\nores\n[IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK]\n 0 \n 0\n"), out);
		// The stand is centred one block below the stacker, invisible, with only its name shown.
		assertTrue(out.contains("stand 0.5 63.0 3.5 \"§b§lOre Stacker §7x §f0\" name shown: true, visible: false"));
	}

	@Test
	void addToAStack() throws Exception {
		String out = run(folder, concat(STEVE, "place Steve 0 64 3", "hold Steve 1", "right Steve 0 64 3", "block 0 64 3",
				"right Steve 0 64 3", "sneak Steve on", "right Steve 0 64 3", "stands", "inv Steve"));
		// The choosing click already takes one block, turning the stacker into IRON_BLOCK; then 1
		// more, then the 62 left in hand while sneaking: 1 + 1 + 62 = 64.
		assertTrue(out.contains("You have chosen to stack §f§lIRON_BLOCK\nIRON_BLOCK\n"), out);
		assertTrue(out.contains("Added §f§l1 §e§lTo the stack!"));
		assertTrue(out.contains("You have added §f§l62 §e§lto the stack!"));
		assertTrue(out.contains("\"§b§lOre Stacker §7x §f64\""));
		// Slot 1 is used up while the 6 in slot 2 stay.
		assertTrue(out.contains(" 2 IRON_BLOCK x6 ") && !out.contains("*1 "));
	}

	@Test
	void takeFromAStack() throws Exception {
		String out = run(folder, concat(STEVE, "place Steve 0 64 3", "hold Steve 1", "right Steve 0 64 3", "sneak Steve on",
				"right Steve 0 64 3", "hold Steve 2", "right Steve 0 64 3", "sneak Steve off", "left Steve 0 64 3",
				"sneak Steve on", "left Steve 0 64 3", "left Steve 0 64 3", "block 0 64 3", "stands", "left Steve 0 64 3",
				"inv Steve"));
		// The stack reaches 1 + 63 + 6 = 70; a plain left-click takes 1, sneaking ones take 64 and
		// then the last 5, and the empty stacker turns back into SPONGE.
		assertTrue(out.contains("Removed §f§l1 §e§lFrom the stack\n"), out);
		assertTrue(out.contains("Removed §f§l64 §e§lFrom the stack\n"));
		assertTrue(out.contains("Removed §f§l5 §e§lFrom the stack!\nSPONGE\n"));
		assertTrue(out.contains("\"§b§lOre Stacker §7x §f0\""));
		assertTrue(out.contains("Stacker is empty"));
		// All 70 come back, refilling slots 1 and 2 to their first amounts.
		assertTrue(out.contains(" 1 IRON_BLOCK x64 ") && out.contains("*2 IRON_BLOCK x6 "));
	}

	@Test
	void takeWithAFullInventoryDropsWhatDoesNotFit() throws Exception {
		String out = run(folder, concat(STEVE, "place Steve 0 64 3", "hold Steve 1", "right Steve 0 64 3", "sneak Steve on",
				"right Steve 0 64 3", "give Steve DIRT 2304", "left Steve 0 64 3", "stands"));
		// The 2304 DIRT is 36 stacks of 64; of the 64 taken, 58 still fit on the 6 IRON_BLOCK in
		// slot 2, so 6 are dropped.
		assertTrue(out.contains("dropped 0.5 65.0 0.5 IRON_BLOCK x6 "), out);
	}

	@Test
	void breakEmptyAndFilledStacks() throws Exception {
		String out = run(folder, concat(STEVE, "place Steve 0 64 3", "place Steve 2 64 3", "hold Steve 1",
				"right Steve 0 64 3", "right Steve 0 64 3", "break Steve 0 64 3", "break Steve 2 64 3", "block 0 64 3",
				"block 2 64 3", "stands", "perm Steve bs.debug", "as Steve /BlockStacker debug printstacks", "inv Steve"));
		assertTrue(out.contains("Broke §f§lIRON_BLOCK §e§lStacker!"), out);
		// The empty stack has no chosen material; both blocks turn to AIR and no stack is left.
		assertTrue(out.contains("Broke Undefined Stacker!\nAIR\nAIR\n[Steve] Stacks: \n \n"));
		assertFalse(out.contains("stand "));
		// Breaking the filled stack returns one item tagged with its Value 2 and ChosenMat. The
		// empty one returns a plain stacker, which lands in slot 3, the first free slot.
		assertTrue(out.contains(" 0 SPONGE x1 name=§b§lOre Stacker lore=[§7Place it, then right-click it with an ore block]"
				+ " enchants={ARROW_INFINITE=1} flags=[HIDE_ENCHANTS, HIDE_ATTRIBUTES] nbt={StackedBlock=true, Type=ores,"
				+ " Value=2, ChosenMat=IRON_BLOCK}"));
		assertTrue(out.contains(" 3 SPONGE x1 ") && out.contains("nbt={StackableBlock=true, Type=ores}"));
	}

	@Test
	void placeAFilledStacker() throws Exception {
		String out = run(folder, concat(STEVE, "place Steve 0 64 3", "hold Steve 1", "right Steve 0 64 3",
				"right Steve 0 64 3", "break Steve 0 64 3", "hold Steve 3", "place Steve 4 64 4", "stands", "hold Steve 1",
				"right Steve 4 64 4", "perm Steve bs.debug", "as Steve /BlockStacker debug printstacks"));
		// The broken stack's item from slot 3 restores its count of 2 at the new place; one more
		// click makes 3.
		assertTrue(out.contains("stand 4.5 63.0 4.5 \"§b§lOre Stacker §7x §f2\""), out);
		assertTrue(out.contains("Added §f§l1 §e§lTo the stack!"));
		assertTrue(out.contains(";world;4;64;4;SPONGE;ores;IRON_BLOCK;world;4;63;4;3"));
	}

	@Test
	void refusals() throws Exception {
		config(folder, "MaxStack: 1000", "MaxStack: 3");
		String out = run(folder, concat(STEVE, "join Alex", "give Steve DIRT 1", "give Steve GOLD_BLOCK 1",
				"place Steve 0 64 3", "left Steve 0 64 3", "right Steve 0 64 3", "hold Steve 3", "right Steve 0 64 3",
				"hold Steve 1", "right Steve 0 64 3", "right Steve 0 64 3", "right Steve 0 64 3", "right Steve 0 64 3",
				"sneak Steve on", "right Steve 0 64 3", "hold Steve 4", "right Steve 0 64 3", "right Alex 0 64 3",
				"left Alex 0 64 3", "break Alex 0 64 3", "stands"));
		// With MaxStack 3, the fourth right-click and the sneaking one after it are refused,
		// GOLD_BLOCK is refused once IRON_BLOCK is chosen, and Alex's right, left and break are
		// each refused, so the stack keeps 3.
		assertTrue(out.contains("Stacker is empty\n[Steve] §8[§6BlockStacker§8] §e§lYou cant add this to a stack!\n"
				+ "[Steve] §8[§6BlockStacker§8] §e§lThis stacker does not accept this block!\n"), out);
		assertEquals(2, count(out, "Max Stack is §f§l3"));
		assertTrue(out.contains("This stacked only accepts §f§lIRON_BLOCK"));
		assertEquals(3, count(out, "[Alex] §8[§6BlockStacker§8] §e§lThis is not your stack!"));
		assertTrue(out.contains("\"§b§lOre Stacker §7x §f3\""));
	}
}
