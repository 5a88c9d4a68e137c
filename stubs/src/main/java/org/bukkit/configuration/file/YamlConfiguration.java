// Stand-in for the Bukkit API: a FileConfiguration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	// A missing or empty file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists())
		{
			try(Reader in = Files.newBufferedReader(file.toPath()))
			{
				Map<String, Object> root = new Yaml().load(in);
				if(root != null)
				{
					config.root = root;
				}
			}
			catch(IOException e)
			{
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}
}
