// Stand-in for the Bukkit API: an online player, holding the permission nodes it was given.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender
{
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private boolean allowFlight;
	public Player(String name, Location location, Set<String> permissions)
	{
		super(name);
		this.location = location;
		this.permissions = permissions;
	}
	/**
	 * Only an exact node given at join counts here; Bukkit also applies operator status and
	 * plugin.yml defaults.
	 */
	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}
	public boolean getAllowFlight()
	{
		return allowFlight;
	}
	public void setAllowFlight(boolean flight)
	{
		allowFlight = flight;
	}
	public Location getLocation()
	{
		return location;
	}
	public boolean teleport(Location location)
	{
		this.location = location;
		return true;
	}
	public PlayerInventory getInventory()
	{
		return inventory;
	}
}
