// Stand-in for the Bukkit API: something that happens on the server.
package org.bukkit.event;

public abstract class Event
{
}
