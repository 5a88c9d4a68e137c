// Stand-in for the Bukkit API: a stack of one kind of item, with its meta.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final String type;
	private final ItemMeta meta = new ItemMeta();
	public ItemStack(String type, ItemFlag... flags)
	{
		this.type = type;
		meta.addItemFlags(flags);
	}
	public ItemMeta getItemMeta()
	{
		return meta;
	}
	@Override
	public String toString()
	{
		return type + " " + meta;
	}
}
