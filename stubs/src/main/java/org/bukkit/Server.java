package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.MemoryEconomy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Stand-in for a Minecraft server and Bukkit's Server: one world, the online players, the commands
 * of plugin.yml, a tick scheduler, events, services, and a console that reads one line at a time.
 */
public class Server implements BukkitScheduler {

	private final File pluginsFolder;
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final CommandSender consoleSender = new CommandSender("console");
	private final World world = new World("world");
	private final List<Task> tasks = new ArrayList<Task>();
	/** Every line the server printed, colour codes left out. */
	public final List<String> log = new ArrayList<String>();
	private long currentTick;
	private JavaPlugin plugin;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		// A second Server replaces the one Bukkit's static methods return, so each test's new
		// server takes over; Bukkit's own setServer refuses a second server.
		Bukkit.server = this;
	}

	/** java -jar stubs.jar PLUGIN.jar: registers the economy, starts the plug-in, then runs each console line. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.servicesManager.register(Economy.class, new MemoryEconomy());
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.console(line);
			} catch (Exception e) {
				server.print("Error: " + e + (e.getCause() == null ? "" : ", caused by " + e.getCause()));
			}
		}
		server.plugin.setEnabled(false);
		System.exit(0);
	}

	/** Reads plugin.yml from the loader, binds its commands, and enables its main class. */
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		for (String name : description.getCommands().keySet()) {
			commands.put(name, new PluginCommand());
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.setEnabled(true);
		print("Enabled " + description.getName() + " " + description.getVersion());
	}

	/** One console line, as the README lists the verbs. */
	public void console(String line) throws ReflectiveOperationException {
		print("> " + line);
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "":
			break;
		case "join":
			players.put(words[1], new Player(words[1], new HashSet<String>(Arrays.asList(words).subList(2, words.length)), world));
			print(words[1] + " joined");
			break;
		case "tick":
			tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			break;
		case "move":
			player(words[1]).setStance(words[2]);
			pluginManager.callEvent(new PlayerMoveEvent(player(words[1])));
			break;
		case "wear":
			player(words[1]).getInventory().setChestplate(new ItemStack(Material.valueOf(words[2])));
			break;
		case "offhand":
			player(words[1]).getInventory().setItemInOffHand(new ItemStack(Material.valueOf(words[2])));
			break;
		case "fill":
			PlayerInventory inventory = player(words[1]).getInventory();
			for (int slots = words.length > 3 ? Integer.parseInt(words[3]) : 36; slots > 0 && inventory.firstEmpty() != -1; slots--) {
				inventory.addItem(new ItemStack(Material.valueOf(words[2])));
			}
			break;
		case "money":
			economy().setBalance(words[1], Double.parseDouble(words[2]));
			break;
		case "show":
			print(player(words[1]) + (economy() == null ? "" : ", balance " + economy().getBalance(words[1])));
			break;
		default:
			CommandSender sender = words[0].equals("console") ? consoleSender : player(words[0]);
			// Only plugin.yml's command names are bound, not their aliases as Bukkit does.
			PluginCommand command = commands.get(words[1].toLowerCase());
			if (command == null) {
				print("Unknown command: " + words[1]);
			} else {
				command.getExecutor().onCommand(sender, command, words[1], Arrays.copyOfRange(words, 2, words.length));
			}
		}
	}

	private Player player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player named " + name);
		}
		return players.get(name);
	}

	private MemoryEconomy economy() {
		RegisteredServiceProvider<Economy> registration = servicesManager.getRegistration(Economy.class);
		return registration == null ? null : (MemoryEconomy) registration.getProvider();
	}

	/**
	 * Tasks run only when tick is called, by the tick console verb or a test, instead of on
	 * Bukkit's steady clock; a task at or before the new tick is removed from the list before
	 * running.
	 */
	public synchronized void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			List<Task> due = new ArrayList<Task>();
			for (Task task : tasks) {
				if (task.tick <= currentTick) {
					due.add(task);
				}
			}
			tasks.removeAll(due);
			for (Task task : due) {
				task.runnable.run();
			}
		}
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return runTaskLater(plugin, task, 0);
	}

	@Override
	public synchronized BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		Task task = new Task(currentTick + delay, runnable);
		tasks.add(task);
		return task;
	}

	public void print(String line) {
		line = ChatColor.stripColor(line);
		log.add(line);
		System.out.println(line);
	}

	/** An online player by exact name, else the first whose name starts with the given one, ignoring case. */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			} else if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				found = player;
			}
		}
		return found;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public CommandSender getConsoleSender() {
		return consoleSender;
	}

	private static class Task implements BukkitTask {

		final long tick;
		final Runnable runnable;

		Task(long tick, Runnable runnable) {
			this.tick = tick;
			this.runnable = runnable;
		}
	}
}
