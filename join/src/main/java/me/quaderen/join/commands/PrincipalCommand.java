package me.quaderen.join.commands;

import me.clip.placeholderapi.PlaceholderAPI;
import me.quaderen.join.main;
import me.quaderen.join.utils.MessagesUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Main plugin command.
 *  Commands: /join [help | reload | version] for console.
 * 			  /join [help | reload | version] for player
 */
public class PrincipalCommand implements CommandExecutor
{
	private main plugin;
	public PrincipalCommand(main plugin)
	{
		this.plugin = plugin;
	}
	@Override
	/*<summary>
	 * -> If sender is not player, console can execute command.
	 *    -> If argument length to command is 0.
	 *       -> message will be send.
	 *    -> If argument is a help.
	 *       -> message will be send.
	 *    -> If argument length to command is more than 0 and argument is a version.
	 *       -> message will be send.
	 *    -> If argument length to command is more than 0 and argument is reload.
	 *       -> message will be send, then config, messages and items are reloaded.
	 * -> If sender is player
	 *   -> If argument length to command is more than 0.
	 *      -> If argument is a help and if sender has permission or all permissions can execute command , if not can't enter.
	 *         -> message will be send.
	 *   -> If argument length to command is more than 0 and argument is version.
	 *      -> If sender has permission or all permissions can execute command, if not can't enter.
	 *         -> message will be send.
	 *   -> If argument length to command is more than 0 and argument is reload.
	 *      -> If sender has permission or all permissions can execute command, if not can't enter.
	 *         -> if placeholderapi is enabled, message will be send with placeholder.
	 *            if not message will be send without placeholder.
	 *        -> reload config, messages and items.
	 *   -> If argument length to command is 0.
	 *      -> If sender has permission or all permissions can execute command, if not can't enter.
	 *         -> command list will be send.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// The console branch checks no permissions, so every subcommand works from the console.
		if(!(sender instanceof Player))
		{
			// With no arguments, only the subcommand list is sent. Checking the length first keeps
			// args[0] from being read on an empty array.
			if(args.length <= 0)
			{
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&3&l---------------------------------------"));
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&b&l/join help"));
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&b&l/join reload"));
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&b&l/join version"));
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&3&l---------------------------------------"));
				return true;
			}
			// The subcommands are separate ifs rather than an else-if chain. An unrecognised
			// argument falls through them all, sends nothing and still returns true.
			if(args[0].equalsIgnoreCase("help"))
			{
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&3&l---------------------------------------"));
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&b&l/fly"));
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&b&l/lobby"));
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&b&l/setlobby"));
				Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&3&l---------------------------------------"));
			}
			if(args.length > 0)
			{
				if(args[0].equalsIgnoreCase("version"))
				{
					Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor("&b&lThe plugin version: &3&l" + plugin.version));
				}
				if(args.length > 0 && args[0].equalsIgnoreCase("reload"))
				{
					FileConfiguration messages = plugin.getMessages();
					String reload = "Messages.reload";
					// The reload message is read before reloadMessages runs, so it uses the text
					// that was loaded before this reload.
					Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor(messages.getString(reload)));
					plugin.reloadConfig();
					plugin.reloadMessages();
					plugin.reloadItems();
				}
			}
		}
		else
		{
			// For players, each subcommand is gated by its own node or by "join.*". Without the
			// needed node nothing is sent, not even a no-permission message.
			if(args.length > 0)
			{
				if(args[0].equalsIgnoreCase("help"))
				{
					Player p = (Player) sender;
					if(p.hasPermission("join.help") || p.hasPermission("join.*"))
					{
						p.sendMessage(MessagesUtils.getMessageColor("&3&l---------------------------------------"));
						p.sendMessage(MessagesUtils.getMessageColor("&b&l/fly"));
						p.sendMessage(MessagesUtils.getMessageColor("&b&l/lobby"));
						p.sendMessage(MessagesUtils.getMessageColor("&b&l/setlobby"));
						p.sendMessage(MessagesUtils.getMessageColor("&3&l---------------------------------------"));
					}
				}
				if(args.length > 0)
				{
					if(args[0].equalsIgnoreCase("version"))
					{
						Player p = (Player) sender;
						if(p.hasPermission("join.version") || p.hasPermission("join.*"))
						{
							// The version comes from the plugin's description, which is the
							// version declared in plugin.yml.
							if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
							{
								p.sendMessage(MessagesUtils.getMessageColor("&b&lThe plugin version: &3&l" + plugin.getDescription().getVersion()));
							}
							else
							{
								p.sendMessage(MessagesUtils.getMessageColor("&b&lThe plugin version: &3&l" + plugin.getDescription().getVersion()));
							}
						}
					}
					if(args.length > 0 && args[0].equalsIgnoreCase("reload"))
					{
						FileConfiguration messages = plugin.getMessages();
						final Player p = (Player) sender;
						if(p.hasPermission("join.reload") || p.hasPermission("join.*"))
						{
							String reload = "Messages.reload";
							if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
							{
								// Here placeholders are set before colour translation, the reverse
								// of the order used in the lobby command.
								p.sendMessage(MessagesUtils.getMessageColor(PlaceholderAPI.setPlaceholders(p, messages.getString(reload))));
							}
							else
							{
								p.sendMessage(MessagesUtils.getMessageColor(messages.getString(reload)));
							}
							// The reload runs only after the permission check passes, so a player
							// without join.reload or join.* cannot trigger it.
							plugin.reloadConfig();
							plugin.reloadMessages();
							plugin.reloadItems();
						}
					}
				}
			} 
			else
			{
				Player p = (Player) sender;
				// Bare /join needs the node "join" itself or "join.*". A player with only a
				// subcommand node gets no list.
				if(p.hasPermission("join") || p.hasPermission("join.*"))
				{
					p.sendMessage(MessagesUtils.getMessageColor("&3&l---------------------------------------"));
					p.sendMessage(MessagesUtils.getMessageColor("&b&l/join help"));
					p.sendMessage(MessagesUtils.getMessageColor("&b&l/join reload"));
					p.sendMessage(MessagesUtils.getMessageColor("&b&l/join version"));
					p.sendMessage(MessagesUtils.getMessageColor("&3&l---------------------------------------"));
				}
			}
		}
		return true;
	}
}
