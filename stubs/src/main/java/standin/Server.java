// Stand-in for a Minecraft server: loads the plug-in named by plugin.yml, then reads lines from
// standard input: "/<command> <args>" typed by the player, "console <command> <args>",
// "move <x> <y> <z> <yaw>" and "click <slot>".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public static final World world = new World("world");
	public static final Map<String, Command> commands = new HashMap<>();
	public static final List<Listener> listeners = new ArrayList<>();
	public static File dataFolder;
	private static final CommandSender console = message -> System.out.println(message);
	private static Player player;

	public static void main(String[] args) throws Exception {
		start(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				type(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static void start(File plugins) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands.clear();
		listeners.clear();
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
		dataFolder = new File(plugins, (String) description.get("name"));
		player = new Player("Joueur", new Location(world, 0.5, 64, 0.5, 0, 0));
		((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static void type(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (line.startsWith("/")) {
			dispatch(player, line.substring(1));
		} else if (words[0].equals("console")) {
			dispatch(console, line.substring(line.indexOf(' ') + 1));
		} else if (words[0].equals("move") && words.length == 5) {
			player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Float.parseFloat(words[4]), 0));
		} else if (words[0].equals("click") && words.length == 2 && player.getOpenInventory() != null) {
			InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[1]));
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					// Calls only public @EventHandler methods whose first parameter accepts the
					// event; Bukkit also finds non-public handlers and honours priority and
					// ignoreCancelled, which this annotation lacks.
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
			// Here an uncancelled click on a filled slot prints the item and empties the slot; a
			// Bukkit server puts the item on the player's cursor.
			if (!event.isCancelled() && event.getCurrentItem() != null) {
				System.out.println("Joueur prend : " + event.getCurrentItem());
				event.getClickedInventory().setItem(event.getSlot(), null);
			}
		} else {
			System.out.println("Ligne inconnue ou aucun inventaire ouvert : " + line);
		}
	}

	public static void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Commande inconnue : /" + words[0]);
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}
}
