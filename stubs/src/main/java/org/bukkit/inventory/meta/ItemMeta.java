// Stand-in for the Bukkit API: the meta of a stack, here only its flags.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta
{
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	public void addItemFlags(ItemFlag... itemFlags)
	{
		flags.addAll(Set.of(itemFlags));
	}
	public boolean hasItemFlag(ItemFlag flag)
	{
		return flags.contains(flag);
	}
	@Override
	public String toString()
	{
		return flags.toString();
	}
}
