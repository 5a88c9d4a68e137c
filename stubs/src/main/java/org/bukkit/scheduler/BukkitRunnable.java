// Stand-in for the Bukkit API: a task for the server's clock.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable
{
	public void runTaskLater(JavaPlugin plugin, long delay)
	{
		plugin.getServer().schedule(this, delay);
	}
}
