// Stand-in for the Minecraft server that hosts a Bukkit plug-in, which no registry here serves. It loads the
// plug-in that plugin.yml names, keeps the players, the world `world`, the clock and its tasks, and takes the
// lines that drive it, from standard input or from a test:
//   join NAME [NODE ...] | NAME /COMMAND [ARG ...] | console /COMMAND [ARG ...] | move NAME X Y Z YAW PITCH
//   give NAME ITEM AMOUNT [FLAG ...] | drop NAME | click NAME | wait TICKS | show NAME | enable PLUGIN
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public final List<Item> items = new ArrayList<>();
	final CommandSender console = new CommandSender("console");
	final Map<String, Player> players = new HashMap<>();
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final List<Task> tasks = new ArrayList<>();
	private final File root;
	private JavaPlugin plugin;
	private long tick;
	private record Task(long due, Runnable runnable)
	{
	}
	public Server(File root)
	{
		this.root = root;
		Bukkit.server = this;
	}
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;)
		{
			try
			{
				server.run(line);
			}
			catch(Exception e)
			{
				System.out.println("error: " + e);
			}
		}
	}
	// Reads plugin.yml, creates the class that main: names, gives it plugins/<name>/ and enables it.
	public JavaPlugin load() throws Exception
	{
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(root, "plugins/" + description.getName()));
		plugin.onEnable();
		return plugin;
	}
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	public World getWorld(String name)
	{
		// This stub knows only the one world named world; any other name gives null, even for a
		// world that a Bukkit server would have loaded.
		return world.getName().equals(name) ? world : null;
	}
	/**
	 * Tasks run only while a wait line advances the clock; a running Bukkit server ticks on its
	 * own, about twenty times a second.
	 */
	public void schedule(Runnable runnable, long delay)
	{
		tasks.add(new Task(tick + delay, runnable));
	}
	// Runs one line; gives back what it printed itself, or null.
	public String run(String line) throws Exception
	{
		String[] words = line.trim().split("\\s+");
		Player player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
		String out = null;
		if(words.length > 1 && words[1].startsWith("/"))
		{
			CommandSender sender = words[0].equals("console") ? console : players.get(words[0].toLowerCase());
			String label = words[1].substring(1).toLowerCase();
			PluginCommand command = plugin.getCommand(label);
			if(command == null)
			{
				sender.sendMessage("Unknown command.");
			}
			else
			{
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			}
		}
		else if(words[0].equals("join"))
		{
			// Joining replaces any player of the same name, placed at 0 64 0 in world; no
			// PlayerJoinEvent reaches the plug-in, unlike on a Bukkit server.
			players.put(words[1].toLowerCase(), new Player(words[1], new Location(world, 0, 64, 0, 0, 0), Set.of(Arrays.copyOfRange(words, 2, words.length))));
		}
		else if(words[0].equals("move"))
		{
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6])));
		}
		else if(words[0].equals("give"))
		{
			ItemFlag[] flags = Arrays.stream(words, 4, words.length).map(ItemFlag::valueOf).toArray(ItemFlag[]::new);
			player.getInventory().setItem(player.getInventory().getHeldItemSlot(), new ItemStack(words[2], Integer.parseInt(words[3]), flags));
		}
		else if(words[0].equals("drop"))
		{
			PlayerInventory inventory = player.getInventory();
			ItemStack stack = inventory.getItem(inventory.getHeldItemSlot());
			if(stack != null)
			{
				Item item = new Item(new ItemStack(stack));
				item.getItemStack().setAmount(1);
				stack.setAmount(stack.getAmount() - 1);
				inventory.setItem(inventory.getHeldItemSlot(), stack.getAmount() > 0 ? stack : null);
				items.add(item);
				pluginManager.callEvent(new PlayerDropItemEvent(player, item));
			}
		}
		else if(words[0].equals("click"))
		{
			InventoryClickEvent event = new InventoryClickEvent();
			pluginManager.callEvent(event);
			out = "click cancelled: " + event.isCancelled();
		}
		else if(words[0].equals("wait"))
		{
			for(long end = tick + Long.parseLong(words[1]); tick < end;)
			{
				tick++;
				for(Task task : List.copyOf(tasks))
				{
					if(task.due() <= tick)
					{
						tasks.remove(task);
						task.runnable().run();
					}
				}
			}
		}
		else if(words[0].equals("show"))
		{
			out = player.getName() + ": " + player.getLocation() + " flight " + player.getAllowFlight() + " held " + player.getInventory().getItem(player.getInventory().getHeldItemSlot());
		}
		else if(words[0].equals("enable"))
		{
			pluginManager.enable(words[1]);
		}
		if(out != null)
		{
			System.out.println(out);
		}
		return out;
	}
}
