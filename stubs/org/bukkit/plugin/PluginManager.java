// Stand-in for Bukkit's PluginManager (see README: stubs/): calls each @EventHandler method whose
// parameter takes the event.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are found. Bukkit also registers non-public handler methods declared
		// in the listener's own class.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	public void callEvent(Event event) {
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch (InvocationTargetException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
