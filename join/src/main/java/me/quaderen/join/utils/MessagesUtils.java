package me.quaderen.join.utils;

import org.bukkit.ChatColor;

/**
 * Turns the & colour codes of a message into the server's colour codes.
 */
public class MessagesUtils
{
	public static String getMessageColor(String message)
	{
		return ChatColor.translateAlternateColorCodes('&', message);
	}
}
