// Stand-in for the Bukkit API: which plug-ins are enabled, and the listeners that events reach.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final Set<String> enabled = new HashSet<>();
	private final List<Listener> listeners = new ArrayList<>();
	public void enable(String name)
	{
		enabled.add(name);
	}
	public boolean isPluginEnabled(String name)
	{
		return enabled.contains(name);
	}
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}
	// Each @EventHandler method whose one parameter fits the event is called with it.
	public void callEvent(Event event) throws ReflectiveOperationException
	{
		for(Listener listener : listeners)
		{
			for(Method method : listener.getClass().getMethods())
			{
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
				{
					method.invoke(listener, event);
				}
			}
		}
	}
}
