package wf.plugins.block_animation;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import wf.plugins.block_animation.animation.AnimationManager;
import wf.plugins.block_animation.selector.SelectorManager;

/**
 * Test helper: loads and enables the plug-in in a new stand-in server in the given folder, as the
 * console does, waits for its loading thread, and acts as the player Steve.
 */
public class StandInServer {
    public final Server server = new Server();
    public final World world;
    public final Player steve;
    public final File dataFolder;
    private final JavaPlugin plugin;

    public StandInServer(File folder) throws Exception {
        // The managers are static: a server that starts again starts in a new JVM, where they are
        // empty.
        AnimationManager.setAllAnimations(new HashMap<>());
        AnimationManager.setLoadedAnimations(new HashMap<>());
        AnimationManager.setInstalledAnimations(new HashMap<>());
        AnimationManager.setLoaded(false);
        SelectorManager.setSelectors(new HashMap<>());
        Bukkit.setServer(server);
        world = server.createWorld("world");
        steve = new Player("Steve", new Location(world, 0, 64, 0));
        plugin = server.getPluginManager().loadPlugin(new File(folder, "plugins"));
        dataFolder = plugin.getDataFolder();
        server.getPluginManager().enablePlugin(plugin);
        // Waits at most 200 × 25 ms = 5 s for the loading thread to set the executor. After that
        // it goes on regardless.
        for (int i = 0; i < 200 && plugin.getCommand("animation").getExecutor() == null; i++) Thread.sleep(25);
    }

    /**
     * Runs a command line as Steve and returns the last message Steve got.
     */
    public String run(String commandLine) throws InterruptedException {
        server.dispatchCommand(steve, commandLine);
        // Returns the last message Steve ever got. A command that sends nothing gives back the one
        // before.
        return steve.getMessages().isEmpty() ? null : steve.getMessages().get(steve.getMessages().size() - 1);
    }

    public List<String> tab(String... words) {
        return plugin.getCommand("animation").tabComplete(steve, "animation", words);
    }

    public PlayerInteractEvent click(Action action, Material item, int x, int y, int z) throws ReflectiveOperationException {
        // A null item stands for an empty hand.
        PlayerInteractEvent event = new PlayerInteractEvent(steve, action, item == null ? null : new ItemStack(item), world.getBlockAt(x, y, z));
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Selects the cuboid from (x1, y1, z1) to (x2, y2, z2) with the wand.
     */
    public void select(int x1, int y1, int z1, int x2, int y2, int z2) throws ReflectiveOperationException {
        click(Action.LEFT_CLICK_BLOCK, Material.BLAZE_ROD, x1, y1, z1);
        click(Action.RIGHT_CLICK_BLOCK, Material.BLAZE_ROD, x2, y2, z2);
    }

    public void place(int x, int y, int z, String blockData) {
        world.getBlockAt(x, y, z).setBlockData(server.createBlockData(blockData), true);
    }

    public String blockAt(int x, int y, int z) {
        return world.getBlockAt(x, y, z).getBlockData().getAsString();
    }

    /**
     * Runs the given number of ticks and returns the particles they spawned.
     */
    public int tick(int ticks) {
        int particles = world.getSpawnedParticles();
        for (int i = 0; i < ticks; i++) server.getScheduler().tick();
        // Counts only the particles spawned during these ticks.
        return world.getSpawnedParticles() - particles;
    }

    public void stop() {
        // Only disables the plug-in. The static managers are reset by the next constructor.
        server.getPluginManager().disablePlugin(plugin);
    }
}
