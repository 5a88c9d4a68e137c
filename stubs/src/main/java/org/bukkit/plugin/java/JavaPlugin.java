// Stand-in for the Bukkit API: the base of a plug-in, with its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	// Called by the stand-in server when it loads the plug-in.
	public final void init(Server server, PluginDescriptionFile description, File dataFolder)
	{
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		// An entry without a usage gets none here, so a false return sends nothing; Bukkit falls
		// back to /name.
		description.getCommands().forEach((name, values) -> commands.put(name, new PluginCommand(values == null ? null : (String) values.get("usage"))));
	}
	public void onEnable()
	{
	}
	public Server getServer()
	{
		return server;
	}
	public PluginDescriptionFile getDescription()
	{
		return description;
	}
	public File getDataFolder()
	{
		return dataFolder;
	}
	public PluginCommand getCommand(String name)
	{
		return commands.get(name);
	}
	public FileConfiguration getConfig()
	{
		if(config == null)
		{
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig()
	{
		// No defaults are taken from a config.yml inside the jar, unlike Bukkit's reloadConfig.
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch(IOException e)
		{
			System.out.println("Cannot save config.yml: " + e);
		}
	}
	public void saveResource(String resourcePath, boolean replace)
	{
		File file = new File(dataFolder, resourcePath);
		if(replace || !file.exists())
		{
			file.getParentFile().mkdirs();
			try(InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath))
			{
				file.delete();
				Files.copy(in, file.toPath());
			}
			catch(IOException e)
			{
				System.out.println("Cannot save " + resourcePath + ": " + e);
			}
		}
	}
}
