// Stand-in for the Bukkit API: a stack of one kind of item, with its meta.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final String type;
	private final ItemMeta meta;
	private int amount;
	public ItemStack(String type, int amount, ItemFlag... flags)
	{
		this.type = type;
		this.amount = amount;
		meta = new ItemMeta();
		meta.addItemFlags(flags);
	}
	public ItemStack(ItemStack stack)
	{
		type = stack.type;
		amount = stack.amount;
		// The copy shares this meta object, while Bukkit's copy constructor gives the copy its own
		// meta.
		meta = stack.meta;
	}
	public int getAmount()
	{
		return amount;
	}
	public void setAmount(int amount)
	{
		this.amount = amount;
	}
	public boolean isSimilar(ItemStack stack)
	{
		return stack != null && type.equals(stack.type) && meta.toString().equals(stack.meta.toString());
	}
	public ItemMeta getItemMeta()
	{
		return meta;
	}
	@Override
	public String toString()
	{
		return amount + " " + type + " " + meta;
	}
}
