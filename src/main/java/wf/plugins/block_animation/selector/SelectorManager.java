package wf.plugins.block_animation.selector;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

import wf.plugins.block_animation.main.Main;
import wf.plugins.block_animation.models.animation.BlockModel;
import wf.plugins.block_animation.models.runnable.tick_runnable.TRunnable;
import wf.plugins.block_animation.models.runnable.tick_runnable.TickRunnable;
import wf.plugins.block_animation.models.selector.SelectedCuboid;
import wf.plugins.block_animation.models.selector.SelectedPoint;

/**
 * The class will create and manage the block selectors for all players and the
 * selectors information will be stored in the map keyed by player name.
 */
public class SelectorManager {
    /**
     * Keyed by player name, so a player keeps one selection and renaming starts a new one.
     */
    private static HashMap<String, SelectedCuboid> selectors = new HashMap<>();
    private static TickRunnable task;

    /**
     * Set the point for the user.
     * @param player the player want to select point.
     * @param location the location will be selected
     * @param isOwnPoint true for own point and false otherwise
     */
    public static void selectPoint(Player player, Location location, boolean isOwnPoint) {
        String playerName = player.getName();
        // The second point is moved one block up on each axis so the far corner covers the whole
        // clicked block, e.g. block (5, 5, 5) becomes corner (6, 6, 6). This mutates the caller's
        // Location.
        if (!isOwnPoint)
            location.add(1, 1, 1);
        // Coordinates are truncated to block coordinates, so points are whole numbers.
        SelectedPoint point = new SelectedPoint(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ());

        if (!selectors.containsKey(playerName)) {
            // if the user havn't set the point
            // before we will create a selected cuboid
            if (isOwnPoint)
                selectors.put(playerName, new SelectedCuboid(point));
            else
                selectors.put(playerName, new SelectedCuboid(null, point));
        } else {
            // if the user has a selector will get it.
            SelectedCuboid selectedCuboid = selectors.get(playerName);
            if (isOwnPoint)
                selectedCuboid.setP1(point);
            else
                selectedCuboid.setP2(point);

            // Normalizing after each pick keeps p1 as the low corner and p2 as the high corner,
            // which the particle loops rely on.
            selectedCuboid.normalizePoints();
            selectedCuboid.setRandomColor();
        }
    }

    /**
     * Check if the user has selected the entire cuboid (select the two points).
     * @param playerName the player name (the key to get the cuboid)
     * @return true if the cuboid is selected entire for the player and false otherwise.
     */
    public static boolean isFullSelected(String playerName) {
        SelectedCuboid cuboid = selectors.get(playerName);
        if (cuboid == null)
            return false;

        return cuboid.isFull();
    }

    /**
     * Get the main point of the selected cuboid.
     * @param playerName the player name key in selectors map.
     * @return the selected main point if the user has selected the cuboid or null otherwise.
     */
    public static SelectedPoint getMainPoint(String playerName) {
        SelectedCuboid cuboid = selectors.get(playerName);
        if (cuboid == null)
            return null;

        return cuboid.getOwnPoint();
    }

    /**
     * Create the runnable that will be run in loop and draw all users particle box cuboids.
     */
    public static void init() {
        // Draws every selection every 5 ticks, starting at once; calling init again starts another
        // timer without stopping the old one.
        task = new TickRunnable(new TRunnable() {
            @Override
            public void run(int tick) {
                // draw the selectors
                for (SelectedCuboid selectedCuboid : selectors.values()) {
                    selectedCuboid.drawParticle();
                }
            }
        }, Main.getPlugin(), 5, 0);
    }

    /**
     * Set multiply blocks in cuboid polygon.
     * @param x the x points of the cuboid where the x will be the less x in the cuboid.
     * @param y the y points of the cuboid where the y will be the less y in the cuboid.
     * @param z the z points of the cuboid where the z will be the less z in the cuboid.
     * @param width the cuboid width (the min cuboid width is 1 = (length = 1, height = 1, width = 1))
     * @param height the cuboid height.
     * @param length the cuboid length.
     * @param material the cuboid's Material (the type of the blocks).
     */
    public static void setBlocks(World world, int x, int y, int z, int width, int height, int length, Material material) {
        // Fills the half-open range, so width 1 covers only x itself and a width of 0 or less sets
        // no blocks.
        for (int x1 = x; x1 < x + width; x1++) {
            for (int y1 = y; y1 < y + height; y1++) {
                for (int z1 = z; z1 < z + length; z1++) {
                    world.getBlockAt(x1, y1, z1).setType(material);
                }
            }
        }
    }

    /**
     * Get the max point of array of block models.
     * @param blockModels the array of the models.
     * @return the max point in cuboid.
     */
    public static SelectedPoint getMaxPoint(BlockModel[] blockModels, World world) {
        // An empty array gives null rather than a point.
        if (blockModels.length == 0)
            return null;

        int x = blockModels[0].getX();
        int y = blockModels[0].getY();
        int z = blockModels[0].getZ();

        // Each axis is maximised on its own, so the result may not match any single block model.
        for (int i = 1; i < blockModels.length; i++) {
            if (x < blockModels[i].getX())
                x = blockModels[i].getX();
            if (y < blockModels[i].getY())
                y = blockModels[i].getY();
            if (z < blockModels[i].getZ())
                z = blockModels[i].getZ();
        }

        return new SelectedPoint(world, x, y, z);
    }

    /**
     * Get the selectors.
     * @return the selectors HashMap.
     */
    public static HashMap<String, SelectedCuboid> getSelectors() {
        return selectors;
    }

    /**
     * Set the selectors HashMap.
     * @param selectors the new selectors HashMap you want to set.
     */
    public static void setSelectors(HashMap<String, SelectedCuboid> selectors) {
        SelectorManager.selectors = selectors;
    }

    /**
     * Get the task.
     * @return the task.
     */
    public static TickRunnable getTask() {
        return task;
    }

    /**
     * SeT the task.
     * @param task the task you want to set.
     */
    public static void setTask(TickRunnable task) {
        SelectorManager.task = task;
    }
}
