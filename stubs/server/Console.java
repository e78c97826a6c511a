// Stand-in of the Minecraft server's console (stubs/): not the real server.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Makes a server in a folder (the first argument, target/server when none) with the world "world"
 * and the player Steve holding the wand, loads and enables the plug-in, lets Steve act through the
 * lines read from standard input, and disables the plug-in at "stop" or the end of the input.
 */
public class Console {
    private static final String LINES = "lines: /COMMAND, tab /animation WORDS, place X Y Z BLOCK, left X Y Z, right X Y Z, tp X Y Z, tick N, blocks, stop";

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "target/server");
        Server server = new Server();
        Bukkit.setServer(server);
        World world = server.createWorld("world");
        Player steve = new Player("Steve", new Location(world, 0, 64, 0));
        JavaPlugin plugin = server.getPluginManager().loadPlugin(new File(folder, "plugins"));
        server.getPluginManager().enablePlugin(plugin);
        System.out.println(LINES);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split(" ");
            try {
                if (line.trim().isEmpty()) continue;
                if (words[0].startsWith("/")) {
                    // Commands run as the player Steve, unlike a real server's console, which runs
                    // them as the console sender.
                    server.dispatchCommand(steve, line.trim().substring(1));
                } else if (words[0].equals("tab")) {
                    String[] typed = line.substring(line.indexOf('/') + 1).split(" ", -1);
                    PluginCommand command = server.getPluginManager().getCommand(typed[0]);
                    System.out.println(command == null ? "Unknown command: " + typed[0] : command.tabComplete(steve, typed[0], Arrays.copyOfRange(typed, 1, typed.length)));
                } else if (words[0].equals("place")) {
                    world.getBlockAt(number(words[1]), number(words[2]), number(words[3])).setBlockData(server.createBlockData(words[4]), true);
                } else if (words[0].equals("left") || words[0].equals("right")) {
                    Action action = words[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
                    server.getPluginManager().callEvent(new PlayerInteractEvent(steve, action, new ItemStack(Material.BLAZE_ROD),
                            world.getBlockAt(number(words[1]), number(words[2]), number(words[3]))));
                } else if (words[0].equals("tp")) {
                    steve.teleport(new Location(world, number(words[1]), number(words[2]), number(words[3])));
                } else if (words[0].equals("tick")) {
                    int particles = world.getSpawnedParticles();
                    // The scheduler moves only when a tick line asks, unlike a running server,
                    // which ticks on its own about twenty times a second.
                    for (int i = 0; i < number(words[1]); i++) server.getScheduler().tick();
                    System.out.println(words[1] + " ticks, " + (world.getSpawnedParticles() - particles) + " particles spawned");
                } else if (words[0].equals("blocks")) {
                    world.getBlocks().entrySet().stream()
                            .sorted(Comparator.comparing((Map.Entry<List<Integer>, BlockData> block) -> block.getKey().get(0))
                                    .thenComparing(block -> block.getKey().get(1)).thenComparing(block -> block.getKey().get(2)))
                            .forEach(block -> System.out.println(block.getKey().get(0) + " " + block.getKey().get(1) + " "
                                    + block.getKey().get(2) + " " + block.getValue().getAsString()));
                } else {
                    System.out.println("Unknown line; " + LINES);
                }
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        server.getPluginManager().disablePlugin(plugin);
    }

    private static int number(String word) {
        return Integer.parseInt(word);
    }
}
