// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * Base of a plug-in's main class: its data folder, its logger, its embedded resources and the
 * commands that its plugin.yml declares.
 */
public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private Logger logger;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Called by the stand-in server when it loads the plug-in.
     */
    @SuppressWarnings("unchecked")
    public void init(File dataFolder, Map<String, Object> description) {
        this.dataFolder = dataFolder;
        String name = (String) description.get("name");
        this.logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                // Level, parameters and any throwable are dropped; only the raw message is
                // printed.
                System.out.println("[" + name + "] " + record.getMessage());
            }
        };
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null)
            declared.forEach((command, settings) -> commands.put(command, new PluginCommand(command, settings == null ? null : (String) settings.get("usage"))));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Copies an embedded resource into the data folder; a backslash in the path is read as a
     * slash.
     */
    @Override
    public void saveResource(String resourcePath, boolean replace) {
        resourcePath = resourcePath.replace('\\', '/');
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            // Bukkit also logs a warning here; this returns silently.
            if (out.exists() && !replace) return;
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
