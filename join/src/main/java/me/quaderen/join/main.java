package me.quaderen.join;

import java.io.File;

import me.quaderen.join.commands.Fly;
import me.quaderen.join.commands.Lobby;
import me.quaderen.join.commands.PrincipalCommand;
import me.quaderen.join.commands.SetLobby;
import me.quaderen.join.events.PlayerDropOrMove;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class that starts Join: it loads messages.yml and items.yml, sets the commands and registers the listener.
 */
public class main extends JavaPlugin
{
	public String version;
	private FileConfiguration messages;
	private FileConfiguration items;
	@Override
	public void onEnable()
	{
		version = getDescription().getVersion();
		reloadMessages();
		reloadItems();
		getCommand("join").setExecutor(new PrincipalCommand(this));
		getCommand("fly").setExecutor(new Fly(this));
		getCommand("lobby").setExecutor(new Lobby(this));
		getCommand("setlobby").setExecutor(new SetLobby(this));
		getServer().getPluginManager().registerEvents(new PlayerDropOrMove(this), this);
	}
	public FileConfiguration getMessages()
	{
		return messages;
	}
	public FileConfiguration getItems()
	{
		return items;
	}
	public void reloadMessages()
	{
		messages = load("messages.yml");
	}
	public void reloadItems()
	{
		items = load("items.yml");
	}
	// A file missing from the data folder is written there from the plug-in's own copy, then read.
	private FileConfiguration load(String name)
	{
		File file = new File(getDataFolder(), name);
		if(!file.exists())
		{
			saveResource(name, false);
		}
		return YamlConfiguration.loadConfiguration(file);
	}
}
