// Stand-in for the Bukkit API: flags that an item's meta can carry.
package org.bukkit.inventory;

public enum ItemFlag
{
	HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE
}
