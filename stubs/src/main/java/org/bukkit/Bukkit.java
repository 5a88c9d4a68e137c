// Stand-in for the Bukkit API, which no registry here serves: the static door to the running stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit
{
	static Server server;
	public static Server getServer()
	{
		return server;
	}
	public static CommandSender getConsoleSender()
	{
		return server.console;
	}
	public static Player getPlayer(String name)
	{
		return server.players.get(name.toLowerCase());
	}
}
