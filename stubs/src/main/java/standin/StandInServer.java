// The stand-in server: plays the host's part for one plugin and no more. It loads the plugin from
// its plugin.yml, enables it, registers an in-memory Vault economy, hands events to the plugin's
// listeners and commands to its executor, and runs the console commands `eco take|give <user>
// <amount>` and `lp user <user> permission set <node>`. It reads lines on standard input:
//   join <player> [coins]       the player joins world "world" at 0,64,0 with that balance
//   <player>: /<command line>   the player runs a command
//   <player>: click <raw slot>  the player clicks that raw slot of the menu open
//   quit (or end of input)      disable the plugin and exit
//   anything else               a console command
// Usage: java -jar stubs/target/server.jar plugin/target/cosmetics.jar (plugin folder: ./plugins/<name>)
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * One object acts as Bukkit's server, plugin manager, services manager, item factory and console
 * sender, so each of these lookups the plugin makes through Bukkit lands here; start installs it
 * with Bukkit.setServer before loading the plugin.
 */
public class StandInServer implements Server, PluginManager, ServicesManager, ItemFactory, ConsoleCommandSender {
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final StandInEconomy economy = new StandInEconomy();
	private final List<Listener> listeners = new ArrayList<>();
	private JavaPlugin plugin;
	final World world = new World() {
		@Override
		public String getName() {
			return "world";
		}

		@Override
		public List<Player> getPlayers() {
			return new ArrayList<Player>(players.values());
		}
	};

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar server.jar <plugin jar>");
			System.exit(2);
		}
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
				StandInServer.class.getClassLoader());
		StandInServer server = start(loader, new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
			server.handle(line.trim());
		}
		server.stop();
	}

	/** Loads the plugin that plugin.yml on this class loader names, with its folder in pluginsFolder, and enables it. */
	public static StandInServer start(ClassLoader loader, File pluginsFolder) throws Exception {
		StandInServer server = new StandInServer();
		Bukkit.setServer(server);
		server.plugin = JavaPluginLoader.loadPlugin(loader, pluginsFolder, server);
		server.plugin.onEnable();
		return server;
	}

	public void stop() {
		plugin.onDisable();
	}

	/** One line of input, as the class comment lists them. */
	public void handle(String line) {
		String[] words = line.split("\\s+");
		if (line.isEmpty()) {
			return;
		} else if (words[0].equals("join") && words.length >= 2) {
			join(words[1], words.length > 2 ? Double.parseDouble(words[2]) : 0);
		} else if (words[0].endsWith(":")) {
			StandInPlayer player = getPlayer(words[0].substring(0, words[0].length() - 1));
			String rest = line.substring(words[0].length()).trim();
			if (player == null) {
				System.out.println(words[0] + " is not online");
			} else if (rest.startsWith("/")) {
				dispatchCommand(player, rest.substring(1));
			} else if (words.length == 3 && words[1].equals("click")) {
				player.click(Integer.parseInt(words[2]));
			} else {
				player.sendMessage("Unknown action: " + rest);
			}
		} else {
			dispatchCommand(this, line);
		}
	}

	private void join(String name, double coins) {
		StandInPlayer player = new StandInPlayer(this, name);
		players.put(name.toLowerCase(), player);
		economy.deposit(name, coins - economy.getBalance(name));
		System.out.println("[" + name + "] joins at " + where(player.getLocation()) + " with "
				+ coins + " coins");
		callEvent(new PlayerJoinEvent(player, name + " joined the game"));
	}

	public static String where(Location location) {
		return location.getWorld().getName() + " " + location.getX() + "," + location.getY() + "," + location.getZ();
	}

	boolean hasPermission(String playerName, String node) {
		return permissions.getOrDefault(playerName.toLowerCase(), new HashSet<String>()).contains(node.toLowerCase());
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (sender == this) {
			System.out.println("> " + commandLine);
		}
		String[] words = commandLine.trim().split("\\s+");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		Command command = plugin.getCommand(words[0]);
		if (command != null) {
			try {
				// A false result is only returned; Bukkit would also send the command's usage text
				// from plugin.yml.
				return plugin.onCommand(sender, command, words[0], args);
			} catch (RuntimeException e) {
				System.out.println("Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getName());
				e.printStackTrace(System.out);
				return false;
			}
		}
		if (sender == this && words[0].equals("eco") && args.length == 3 && args[0].matches("take|give")) {
			double amount = Double.parseDouble(args[2]);
			double balance = economy.deposit(args[1], args[0].equals("take") ? -amount : amount);
			System.out.println("  eco: " + args[0] + " " + amount + ", " + args[1] + " now has " + balance + " coins");
			return true;
		}
		if (sender == this && words[0].equals("lp") && args.length == 5 && args[0].equals("user")
				&& args[2].equals("permission") && args[3].equals("set")) {
			permissions.computeIfAbsent(args[1].toLowerCase(), k -> new HashSet<>()).add(args[4].toLowerCase());
			System.out.println("  lp: " + args[1] + " now has " + args[4]);
			return true;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** Hands the event to every @EventHandler method of the registered listeners that takes it. */
	@Override
	public void callEvent(Event event) {
		// Handlers run in getMethods order, ignoring EventPriority and ignoreCancelled, and only
		// public methods are found, unlike Bukkit, which sorts by priority, skips cancelled events
		// where asked and also registers non-public handlers.
		for (Listener listener : new ArrayList<>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						System.out.println("Could not pass event " + event.getEventName() + " to " + plugin.getName());
						(e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class ? new RegisteredServiceProvider<>(service, (T) economy) : null;
	}

	@Override
	public ItemMeta getItemMeta(Material material) {
		// Every material gets a meta here, AIR included, where Bukkit's item factory gives null
		// for AIR.
		return material == Material.SKULL_ITEM ? new StandInItemMeta.Skull() : new StandInItemMeta();
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public StandInPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Any size is accepted here; Bukkit's createInventory rejects a size that is not a
		// multiple of 9.
		return new StandInInventory(owner, size, title);
	}

	@Override
	public ItemFactory getItemFactory() {
		return this;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[CONSOLE] " + org.bukkit.ChatColor.stripColor(message));
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
