/*
 * Toggles flight for the sender, or for another online player named in a single argument, and
 * reports the change with texts from the plugin's messages configuration. The plugin reference
 * given to the constructor supplies that configuration and the server's plugin manager. The plugin
 * manager is checked on each message: if PlaceholderAPI is enabled it fills in placeholders,
 * otherwise only %player% or %target% is replaced by hand. Console senders are refused with a
 * configured message, and the command returns true for every player, so the server never prints
 * usage text to players.
 */
package me.quaderen.join.commands;

import java.util.ArrayList;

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
 * Command /fly to enable or disable flying mode for the player or another player.
 */
public class Fly implements CommandExecutor
{
	ArrayList<Player> flyPlayer;
	/**
	 * Plugin instance whose getMessages() supplies every message text used here and whose server
	 * gives access to the plugin manager.
	 */
	private main plugin;
	public Fly(main plugin)
	{
		this.plugin = plugin;
	}
	@Override
	/*<summary>
	 * -> If sender is player
	 *    -> If don't have arguments
	 *       -> If player has permission fly or all permissions can execute command, if not can't enter.
	 *          -> If not allows flying, Enable flying.
	 *          -> If player allows flying, Disable flying.
	 *    -> If have 1 argument
	 *       -> If player has permission join.fly.others can execute command, if not can't enter.
	 *          -> if target exists and not allows flying, enable flying.
	 *          -> if target exists and allows flying, disable flying.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Console and other non-player senders get the Console.NoExecuteConsole text on the server
		// console; returning false also lets the server show the command's usage.
		if(!(sender instanceof Player))
		{
			FileConfiguration messages = plugin.getMessages();
			String No = "Console.NoExecuteConsole";
			Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor(messages.getString(No)));
			return false;
		}
		if(sender instanceof Player)
		{
			Player player = (Player) sender;
			final FileConfiguration message = plugin.getMessages();
			if(args.length == 0)
			{
				// Either the specific node or the join.* wildcard grants the self toggle; without
				// both the sender only receives the Permission.NotPermission text and flight stays
				// unchanged.
				if(!player.hasPermission("join.fly") && !player.hasPermission("join.*"))
				{
					String NoPermission = "Permission.NotPermission";
					if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
					{
						player.sendMessage(PlaceholderAPI.setPlaceholders(player, MessagesUtils.getMessageColor(message.getString(NoPermission))));
					}
					else
					{
						player.sendMessage(MessagesUtils.getMessageColor(message.getString(NoPermission)));	
					}
				}
				else if(!player.getAllowFlight())
				{
					// The current allow-flight flag picks the branch, so each call flips it: false
					// becomes true here, and true becomes false in the branch below.
					final String FlyOn = "Fly.FlyEnable";
					player.setAllowFlight(true);
					// With PlaceholderAPI enabled the already colored text is passed to it for the
					// sender; otherwise only %player% is replaced with the sender's name, so any
					// other placeholder stays literal.
					if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
					{
						player.sendMessage(PlaceholderAPI.setPlaceholders(player, MessagesUtils.getMessageColor(message.getString(FlyOn))));
					}
					else
					{
						player.sendMessage(MessagesUtils.getMessageColor(message.getString(FlyOn).replace("%player%", player.getName())));
					}
				}
				else
				{
					final String FlyOff = "Fly.FlyDisable";
					player.setAllowFlight(false);
					if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
					{
						player.sendMessage(PlaceholderAPI.setPlaceholders(player, MessagesUtils.getMessageColor(message.getString(FlyOff))));
					}
					else
					{
						player.sendMessage(MessagesUtils.getMessageColor(message.getString(FlyOff).replace("%player%", player.getName())));
					}
				}
				return true;
			}
			else if(args.length == 1 && player.hasPermission("join.fly.others"))
			{
				// Only the form with exactly one argument and join.fly.others reaches here.
				// Bukkit.getPlayer resolves the name to an online player or null. A null target,
				// like any other argument count or a missing permission, falls to the final return
				// true without any message.
				Player target = Bukkit.getPlayer(args[0]);
				if(target != null)
				{
					if(!target.getAllowFlight())
					{
						if(!target.getAllowFlight())
						{
							target.setAllowFlight(true);
							final String FlyOnOther = "Fly.FlyEnabledOther";
							final String FlyOn = "Fly.FlyEnable";
							if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
							{
								// Placeholders are resolved for the target rather than the sender.
								// The manual %player% and %target% replacement runs before
								// PlaceholderAPI and coloring, the reverse of the self toggle,
								// which colors first.
								target.sendMessage(MessagesUtils.getMessageColor(PlaceholderAPI.setPlaceholders(target, message.getString(FlyOn).replace("%player%", target.getName()))));
								player.sendMessage(MessagesUtils.getMessageColor(PlaceholderAPI.setPlaceholders(target, message.getString(FlyOnOther).replace("%target%", target.getName()))));
							}
							else
							{
								target.sendMessage(MessagesUtils.getMessageColor(message.getString(FlyOn).replace("%player%", target.getName())));
								player.sendMessage(MessagesUtils.getMessageColor(message.getString(FlyOnOther).replace("%target%", target.getName())));
							}
						}
					}
					else
					{
						target.setAllowFlight(false);
						final String FlyOffOther = "Fly.FlyDisabledOther";
						final String FlyOff = "Fly.FlyDisable";
						target.setAllowFlight(false);
						if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
						{
							target.sendMessage(MessagesUtils.getMessageColor(PlaceholderAPI.setPlaceholders(target, message.getString(FlyOff).replace("%player%", target.getName()))));
							player.sendMessage(MessagesUtils.getMessageColor(PlaceholderAPI.setPlaceholders(target, message.getString(FlyOffOther).replace("%target%", target.getName()))));
						}
						else
						{
							target.sendMessage(MessagesUtils.getMessageColor(message.getString(FlyOff).replace("%player%", target.getName())));
							player.sendMessage(MessagesUtils.getMessageColor(message.getString(FlyOffOther).replace("%target%", target.getName())));
						}
					}
					return true;
				}
			}
		}
	    return true;
	}
}
