// Stand-in for the Bukkit API: a stack lying in the world.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class Item
{
	private final ItemStack itemStack;
	public Item(ItemStack itemStack)
	{
		this.itemStack = itemStack;
	}
	public ItemStack getItemStack()
	{
		return itemStack;
	}
	public void remove()
	{
		Bukkit.getServer().items.remove(this);
	}
}
