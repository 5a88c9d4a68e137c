// Stand-in for the Bukkit API: a player's slots; the stand-in's players hold the first one.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory
{
	private final ItemStack[] slots = new ItemStack[36];
	public int getHeldItemSlot()
	{
		return 0;
	}
	public ItemStack getItem(int slot)
	{
		return slots[slot];
	}
	public void setItem(int slot, ItemStack item)
	{
		slots[slot] = item;
	}
	// Stacks have no size limit here.
	public void addItem(ItemStack item)
	{
		for(ItemStack stack : slots)
		{
			if(item.isSimilar(stack))
			{
				stack.setAmount(stack.getAmount() + item.getAmount());
				return;
			}
		}
		slots[Arrays.asList(slots).indexOf(null)] = item;
	}
}
