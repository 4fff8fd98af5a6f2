// Stand-in server console (see README: stubs/): loads the plug-in from plugin.yml and enables it
// as a Bukkit server does, then acts on the lines of standard input as the server and its players.
// The world is saved to world.yml in the server folder at the end and loaded at the start.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import com.wasteofplastic.askyblock.ASkyBlockAPI;
import com.wasteofplastic.askyblock.events.IslandPreLevelEvent;

public class Console {
	private final Server server;

	private Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
		File world = new File(server.folder, "world.yml");
		server.world.load(world);
		server.description = YamlConfiguration.read(Console.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) server.description.get("main"))
				.getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				try {
					console.run(line);
				} catch (RuntimeException e) {
					System.out.println("Cannot do \"" + line + "\": " + e);
				}
			}
		}
		plugin.onDisable();
		server.world.save(world);
	}

	private void run(String line) {
		String[] a = line.split(" +");
		Player p = a.length > 1 ? server.players.get(a[1].toLowerCase()) : null;
		switch (a[0]) {
		// No join event is called here, unlike a Bukkit server, which calls PlayerJoinEvent when a
		// player joins.
		case "join" -> server.players.put(a[1].toLowerCase(), new Player(a[1], new Location(server.world, 0.5, 65, 0.5)));
		case "op" -> p.op = true;
		case "perm" -> p.permissions.add(a[2]);
		case "give" -> p.getInventory().addItem(new ItemStack(Material.valueOf(a[2].toUpperCase()), Integer.parseInt(a[3])));
		case "hold" -> p.getInventory().heldSlot = Integer.parseInt(a[2]);
		case "inv" -> {
			for (int i = 0; i < 36; i++) {
				ItemStack item = p.getInventory().getItem(i);
				if (item != null) {
					System.out.println((i == p.getInventory().heldSlot ? "*" : " ") + i + " " + item);
				}
			}
		}
		case "sneak" -> p.setSneaking(a[2].equals("on"));
		case "look" -> p.setLocation(new Location(server.world, Double.parseDouble(a[2]), Double.parseDouble(a[3]),
				Double.parseDouble(a[4]), Float.parseFloat(a[5]), Float.parseFloat(a[6])));
		case "as" -> server.dispatch(p, line.substring(line.indexOf('/') + 1));
		case "place" -> {
			Block block = block(a);
			ItemStack hand = p.getItemInHand();
			Material before = block.getType();
			block.setType(hand.getType());
			if (call(new BlockPlaceEvent(block, hand, p))) {
				block.setType(before);
			} else {
				hand.setAmount(hand.getAmount() - 1);
				p.setItemInHand(hand);
			}
		}
		case "right" -> call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(a)));
		case "left" -> call(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, block(a)));
		case "break" -> {
			Block block = block(a);
			Material type = block.getType();
			if (!call(new BlockBreakEvent(block, p))) {
				block.setType(Material.AIR);
				// Unlike a Bukkit server, which drops the broken block as an item in the world,
				// this puts one item of the block's old type straight into the breaker's
				// inventory.
				p.getInventory().addItem(new ItemStack(type, 1));
			}
		}
		case "block" -> System.out.println(server.world.getBlockAt(i(a[1]), i(a[2]), i(a[3])).getType());
		case "stands" -> server.world.entities.forEach(System.out::println);
		case "team" -> {
			List<UUID> members = new ArrayList<>();
			Arrays.stream(a, 1, a.length).forEach(name -> members.add(Player.offlineUUID(name)));
			ASkyBlockAPI.getInstance().setTeam(members);
		}
		case "level" -> {
			IslandPreLevelEvent event = new IslandPreLevelEvent(Player.offlineUUID(a[1]), i(a[2]));
			call(event);
			System.out.println("level " + a[1] + " = " + event.getLevel());
		}
		case "tick" -> server.tick(i(a[1]));
		default -> {
			if (!line.startsWith("/")) {
				throw new IllegalArgumentException("unknown line");
			}
			server.dispatch(server.getConsoleSender(), line.substring(1));
		}
		}
	}

	/** Calls the event and tells whether it was cancelled. */
	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private Block block(String[] a) {
		return server.world.getBlockAt(i(a[2]), i(a[3]), i(a[4]));
	}

	private static int i(String number) {
		return Integer.parseInt(number);
	}
}
