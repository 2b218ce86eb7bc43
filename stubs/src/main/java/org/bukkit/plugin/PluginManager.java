// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Knows the loaded plugins and hands each event to the listeners' handlers that take it. */
public class PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Consumer<Object>> handlers = new ArrayList<>();

    /** The host's part: called once a plugin is loaded. */
    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                Class<?> type = method.getParameterTypes()[0];
                handlers.add(event -> {
                    if (type.isInstance(event)) {
                        call(method, listener, event);
                    }
                });
            }
        }
    }

    /** The host's part: hands the event to every registered handler that takes its type. */
    public void callEvent(Object event) {
        for (Consumer<Object> handler : handlers) {
            handler.accept(event);
        }
    }

    private static void call(Method method, Listener listener, Object event) {
        try {
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
