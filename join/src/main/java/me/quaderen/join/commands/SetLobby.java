/*
 * Stores a player's current place as the lobby: with join.setlobby or join.* the world name, x, y,
 * z, yaw and pitch go under Lobby in config.yml, which is saved at once, and the reply key becomes
 * Lobby.LobbySet. Any other player gets Permission.NotPermission, and a sender that is not a
 * player gets only a console message.
 */
package me.quaderen.join.commands;

import me.clip.placeholderapi.PlaceholderAPI;
import me.quaderen.join.main;
import me.quaderen.join.utils.MessagesUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Command /setlobby to store the player's location as the lobby that /lobby teleports to.
 */
public class SetLobby implements CommandExecutor
{
	private main plugin;
	public SetLobby(main plugin) {
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		FileConfiguration messages = plugin.getMessages();
		if(!(sender instanceof Player))
		{
			Bukkit.getConsoleSender().sendMessage(MessagesUtils.getMessageColor(messages.getString("Console.NoExecuteConsole")));
			// The false return makes the server send the command's usage text as well.
			return false;
		}
		Player p = (Player) sender;
		String message = "Permission.NotPermission";
		if(p.hasPermission("join.setlobby") || p.hasPermission("join.*"))
		{
			FileConfiguration config = plugin.getConfig();
			Location l = p.getLocation();
			// Only the world's name is stored, not the World object, so config.yml holds plain
			// text.
			config.set("Lobby.world", l.getWorld().getName());
			config.set("Lobby.x", l.getX());
			config.set("Lobby.y", l.getY());
			config.set("Lobby.z", l.getZ());
			config.set("Lobby.yaw", l.getYaw());
			config.set("Lobby.pitch", l.getPitch());
			plugin.saveConfig();
			message = "Lobby.LobbySet";
		}
		// Colour codes are translated first, then PlaceholderAPI is applied, as in Lobby.
		String text = MessagesUtils.getMessageColor(messages.getString(message));
		if(plugin.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
		{
			text = PlaceholderAPI.setPlaceholders(p, text);
		}
		p.sendMessage(text);
		return true;
	}
}
