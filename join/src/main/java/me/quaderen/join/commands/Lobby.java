/*
 * Teleports a player to the lobby point stored under the Lobby section of the plugin configuration
 * and confirms with a configured message. Console senders are refused, and players need join.lobby
 * or join.*. Message texts come from the plugin's messages file and go through PlaceholderAPI when
 * that plugin is enabled.
 */
package me.quaderen.join.commands;

import me.clip.placeholderapi.PlaceholderAPI;
import me.quaderen.join.main;
import me.quaderen.join.utils.MessagesUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Command /lobby to teleport the player to the lobby.
 */
public class Lobby implements CommandExecutor
{
	private main plugin;
	public Lobby(main plugin) {
		this.plugin = plugin;
	}
	@Override
	/*<summary>
	 *If sender is player 
	 *   -> If player has permission or all permissions can execute command, if not can't enter.
	 *       -> If lobby location is set, player is teleported to the lobby, if not a "not set" message is sent.
 	 *          -> If teleported, message will be sent.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if(!(sender instanceof Player))
		{
			FileConfiguration messages = plugin.getMessages();
			String No = "Console.NoExecuteConsole";
			Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor(messages.getString(No)));
			return false;
		}
		Player p = (Player) sender;
		if(!p.hasPermission("join.lobby") && !p.hasPermission("join.*"))
		{
			FileConfiguration messages = plugin.getMessages();
			String No = "Permission.NotPermission";
			if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
			{
				p.sendMessage(PlaceholderAPI.setPlaceholders(p, MessagesUtils.getMessageColor(messages.getString(No))));
			}
			else
			{
				p.sendMessage(MessagesUtils.getMessageColor(messages.getString(No)));	
			}
		}
		else
		{
			FileConfiguration config = plugin.getConfig();
			FileConfiguration messages = plugin.getMessages();
			// Only the presence of Lobby.x decides that a lobby is set; the remaining coordinate
			// keys and Lobby.world are then read without further checks.
			if(config.contains("Lobby.x"))
			{
				// Coordinates are read as strings and parsed, so each stored value must be number
				// text, for example "12.5" gives 12.5; a non-numeric value makes Double.valueOf
				// throw NumberFormatException.
				double x = Double.valueOf(config.getString("Lobby.x"));
				double y = Double.valueOf(config.getString("Lobby.y"));
				double z = Double.valueOf(config.getString("Lobby.z"));
				float yaw = Float.valueOf(config.getString("Lobby.yaw"));
				float pitch = Float.valueOf(config.getString("Lobby.pitch"));
				// The world is looked up by its stored name, and getWorld returns null when no
				// loaded world has that name.
				World world = plugin.getServer().getWorld(config.getString("Lobby.world"));
				Location l = new Location(world, x, y, z, yaw, pitch);
				p.teleport(l);
				// Coloring runs before PlaceholderAPI, so values inserted by placeholders are not
				// passed through getMessageColor.
				String LobbyTeleport = MessagesUtils.getMessageColor(messages.getString("Lobby.LobbyTeleport"));
				if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
				{
					p.sendMessage(PlaceholderAPI.setPlaceholders(p, LobbyTeleport));
				}
				else
				{
					p.sendMessage(LobbyTeleport);
				}
			}
			else
			{
				// Without a stored lobby the player receives Lobby.NotSet and is not moved.
				String NotSet = MessagesUtils.getMessageColor(messages.getString("Lobby.NotSet"));
				if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
				{
					p.sendMessage(PlaceholderAPI.setPlaceholders(p, NotSet));
				}
				else
				{
					p.sendMessage(NotSet);
				}
			}
		}
		// Every player path returns true, including the denied one, so the usage text is never
		// shown to players.
		return true;
	}
}
