package me.norrilin.blockstackerx;

import static me.norrilin.blockstackerx.StandInServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 4 to 10: /BlockStacker from players and the console. */
class CommandsTest {
	/**
	 * The Prefix as Util shows it, with & already turned into §; most checks match it literally.
	 */
	static final String PREFIX = "§8[§6BlockStacker§8] §e§l";
	/**
	 * Steve's uuid as the debug commands print it; StacksTest expects the same value from a
	 * separate run, so a name must get the same uuid every time.
	 */
	static final String STEVE_UUID = "5627dd98-e6be-3c21-b8a8-e92344183641";

	/**
	 * JUnit gives each test its own empty folder, so each run starts from the default config with
	 * no saved stacks or worth.
	 */
	@TempDir
	Path folder;

	@Test
	void usageListsTheSubcommands() throws Exception {
		String out = run(folder, "join Steve", "perm Steve bs.usage", "as Steve /BlockStacker");
		// All four usage lines must appear back to back, in the order Util.sendUsage sends them.
		assertTrue(out.contains("[Steve] " + PREFIX + "/BlockStacker list\n[Steve] " + PREFIX
				+ "/BlockStacker give <player> <type> <amount>\n[Steve] " + PREFIX + "/BlockStacker setworth <worth>\n[Steve] "
				+ PREFIX + "/BlockStacker debug <printnbt|printworth|printallowedblocks|printstacks|printteam>\n"), out);
	}

	@Test
	void listShowsEachStackerType() throws Exception {
		String out = run(folder, "join Steve", "perm Steve bs.list", "as Steve /BlockStacker list");
		assertTrue(out.contains("[Steve] §7- §fores\n[Steve] §7- §fstone\n"), out);
	}

	@Test
	void hintsAndWrongInput() throws Exception {
		String out = run(folder, "join Steve", "op Steve", "as Steve /BlockStacker give", "as Steve /BlockStacker debug",
				"as Steve /BlockStacker nothing", "as Steve /BlockStacker give Steve ores");
		// A bare give or debug answers with its own hint, not only the generic error.
		assertTrue(out.contains("[Steve] " + PREFIX + "/BlockStacker give <player> <type> <amount>"), out);
		assertTrue(out.contains("[Steve] " + PREFIX + "/BlockStacker debug <Parameters>"));
		// count matches whole lines, so exactly two lines from these four commands may carry the
		// invalid-command reply.
		assertEquals(2, count(out, PREFIX + "§cInvalid command! Type /BlockStacker"));
	}

	@Test
	void playerGivesStackers() throws Exception {
		String out = run(folder, "join Steve", "join Alex", "perm Steve bs.give", "as Steve /BlockStacker give Alex ores 3",
				"inv Alex");
		assertTrue(out.contains("[Steve] " + PREFIX + "Gave §f3 ores §e§lstackers to §fAlex"), out);
		assertTrue(out.contains("[Alex] " + PREFIX + "You got §f3 ores §e§lstackers from §fSteve"));
		// The ores type is a SPONGE with glow set, so Util adds the hidden enchantment and the two
		// flags. The give path tags it StackableBlock and Type, not with the StackedBlock tags of
		// a broken stack. The * marks the slot the player holds.
		assertTrue(out.contains("*0 SPONGE x3 name=§b§lOre Stacker lore=[§7Place it, then right-click it with an ore block]"
				+ " enchants={ARROW_INFINITE=1} flags=[HIDE_ENCHANTS, HIDE_ATTRIBUTES] nbt={StackableBlock=true, Type=ores}"));
	}

	@Test
	void consoleGivesStackers() throws Exception {
		String out = run(folder, "join Alex", "/BlockStacker give Alex stone 2", "/BlockStacker give Nobody stone 2",
				"/BlockStacker give Alex nothing 2", "inv Alex");
		// Stone is OBSIDIAN without glow, so no enchantment or flag is added.
		assertTrue(out.contains("*0 OBSIDIAN x2 name=§7§lStone Stacker lore=[§7Place it, then right-click it with stone]"
				+ " enchants={} flags=[] nbt={StackableBlock=true, Type=stone}"), out);
		assertTrue(out.contains("Could not find player!"));
		assertTrue(out.contains("Could not find given type"));
	}

	@Test
	void setWorthOfTheHeldMaterial() throws Exception {
		String out = run(folder, "join Steve", "perm Steve bs.setworth", "perm Steve bs.debug", "give Steve GOLD_BLOCK 1",
				"as Steve /BlockStacker setworth 9", "as Steve /BlockStacker setworth nine", "hold Steve 1",
				"as Steve /BlockStacker setworth 4", "as Steve /BlockStacker debug printworth");
		// "nine" is refused as no number; after hold 1 the hand is empty, so setworth 4 is refused
		// and the 9 set on the GOLD_BLOCK stays.
		assertTrue(out.contains("[Steve] " + PREFIX + "Please Use Numbers Only!\n[Steve] " + PREFIX + "Hold an item"), out);
		assertTrue(out.contains("[Steve] Worth:\n[Steve] GOLD_BLOCK: 9\n"));
	}

	@Test
	void debugPrints() throws Exception {
		String out = run(folder, "join Steve", "join Alex", "perm Steve bs.debug", "/BlockStacker give Steve ores 2",
				"place Steve 0 64 3", "as Steve /BlockStacker debug printnbt", "as Steve /BlockStacker debug printstacks",
				"as Steve /BlockStacker debug printallowedblocks", "look Steve 0.5 65 0.5 0 35",
				"as Steve /BlockStacker debug printallowedblocks", "team Steve Alex", "as Steve /BlockStacker debug printteam");
		assertTrue(out.contains("[Steve] StackableBlock: true\n[Steve] Type: ores\n"), out);
		// An untouched stacker: ### means no chosen material and the last field, 0, its value.
		assertTrue(out.contains("[Steve] " + STEVE_UUID + ";world;0;64;3;SPONGE;ores;###;world;0;63;3;0"));
		// The first printallowedblocks comes before the look, so Steve faces no stack; after it
		// the ores allowed blocks are listed.
		assertTrue(out.contains("[Steve] Look at stackable block!\n[Steve] allowed-blocks: \n \n[Steve] IRON_BLOCK\n"
				+ "[Steve] GOLD_BLOCK\n[Steve] DIAMOND_BLOCK\n[Steve] EMERALD_BLOCK\n"));
		assertTrue(out.contains("[Steve] Player{name=Steve} AKA " + STEVE_UUID + "\n[Steve] Player{name=Alex} AKA "));
	}

	@Test
	void refusals() throws Exception {
		String out = run(folder, "join Steve", "join Alex", "perm Steve bs.give", "as Alex /BlockStacker",
				"as Alex /BlockStacker list", "as Alex /BlockStacker give Steve ores 1", "as Alex /BlockStacker setworth 3",
				"as Alex /BlockStacker debug printworth", "as Steve /BlockStacker give Nobody ores 1",
				"as Steve /BlockStacker give Alex nothing 1", "as Steve /BlockStacker give Alex ores many", "inv Alex");
		// Five of Alex's commands need a node he lacks, one refusal each.
		assertEquals(5, count(out, "[Alex] " + PREFIX + "§cYou do not have permission to do that!"), out);
		assertTrue(out.contains("[Steve] " + PREFIX + "§cPlayer not found!"));
		assertTrue(out.contains("[Steve] " + PREFIX + "§cThat stacker type does not exist!"));
		// None of Steve's gives reaches Alex: unknown player, unknown type and a non-numeric
		// amount.
		assertFalse(out.contains("SPONGE"));
	}
}
