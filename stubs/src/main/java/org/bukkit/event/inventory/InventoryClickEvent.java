// Stand-in for the Bukkit API: a click in an inventory, which a listener may cancel.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryClickEvent extends Event
{
	private boolean cancelled;
	public boolean isCancelled()
	{
		return cancelled;
	}
	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
