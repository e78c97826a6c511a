// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The stand-in server: its worlds, plug-ins, scheduler and commands, all in memory.
 */
public class Server {
    private final Map<String, World> worlds = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public World createWorld(String name) {
        World world = new World(name);
        worlds.put(name, world);
        return world;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Reads block data as getAsString writes it: "minecraft:oak_stairs[facing=east]", or just
     * "stone".
     */
    public BlockData createBlockData(String data) {
        String name = data.replaceFirst("^minecraft:", "");
        int bracket = name.indexOf('[');
        if (bracket < 0) bracket = name.length();
        return new BlockData(Material.valueOf(name.substring(0, bracket).toUpperCase()), name.substring(bracket));
    }

    /**
     * Runs a command line without its slash. The plug-in sets its executors from its loading
     * thread, so this waits a few seconds at most for one.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) throws InterruptedException {
        String[] words = commandLine.split(" ");
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        // Unlike Bukkit, which runs a command at once, this polls up to 100 times 50 ms (5 s) for
        // an executor.
        for (int i = 0; i < 100 && command.getExecutor() == null; i++) Thread.sleep(50);
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
