// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads, enables and disables plug-ins, and hands events to their listeners.
 */
public class PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Loads the plug-in that plugin.yml on the class path names, with its data folder in the given
     * plugins folder.
     */
    public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), description);
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).onEnable();
    }

    /**
     * Runs onDisable, then cancels the plug-in's remaining tasks.
     */
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).onDisable();
        Bukkit.getServer().getScheduler().cancelTasks(plugin);
    }

    public PluginCommand getCommand(String name) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(name);
            if (command != null) return command;
        }
        return null;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plug-in is ignored, so disablePlugin never removes this listener, unlike Bukkit.
        listeners.add(listener);
    }

    /**
     * Calls each listener method marked @EventHandler that takes this kind of event.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        // Unlike Bukkit, handler priority and ignoreCancelled aren't read, and a handler's
        // exception propagates.
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }
}
