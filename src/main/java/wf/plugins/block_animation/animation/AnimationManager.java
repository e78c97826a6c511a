/*
 * Keeps the in-memory registry of animation models and placed animations, captures world blocks
 * into model frames, and persists both through AnimationConfig. init must run first: it fills
 * allAnimations from the file, then schedules a repeating save. A player edits a model by calling
 * loadAnimation and then frame, which writes into the same model object held in allAnimations, so
 * the next save picks the edits up. setAnimation places a model at a point under a custom name in
 * installedAnimations, and startAnimation runs it.
 */
package wf.plugins.block_animation.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import wf.plugins.block_animation.configs.AnimationConfig;
import wf.plugins.block_animation.main.Main;
import wf.plugins.block_animation.models.animation.Animation;
import wf.plugins.block_animation.models.animation.AnimationModel;
import wf.plugins.block_animation.models.animation.BlockModel;
import wf.plugins.block_animation.models.animation.Facing;
import wf.plugins.block_animation.models.animation.settings.AnimationSettings;
import wf.plugins.block_animation.models.animation.settings.DefaultAnimationSettings;
import wf.plugins.block_animation.models.selector.SelectedCuboid;
import wf.plugins.block_animation.models.selector.SelectedPoint;
import wf.plugins.block_animation.selector.SelectorManager;

public class AnimationManager {
    /**
     * Seconds between automatic saves; multiplying by 20 gives server ticks, so 300 s is a
     * 6000-tick period.
     */
    private static int AUTO_SAVE_TIME = 5 * 60;
    private static HashMap<String, AnimationModel> allAnimations = new HashMap<>();
    /**
     * Keyed by player name, as frame looks it up; the values are the same objects held in
     * allAnimations.
     */
    private static HashMap<String, AnimationModel> loadedAnimations = new HashMap<>();
    /**
     * Keyed by each animation's custom name, so placing a second animation with an existing name
     * replaces the first.
     */
    private static HashMap<String, Animation> installedAnimations = new HashMap<>();
    private static boolean loaded = false;

    public static void init() {
        loadAllAnimation();
        // The first save also waits a full period, so nothing is written right after loading.
        new BukkitRunnable() {
            @Override
            public void run() {
                saveAllAnimations();
            }
        }.runTaskTimer(Main.getPlugin(), AUTO_SAVE_TIME * 20, AUTO_SAVE_TIME * 20);
        loaded = true;
    }

    public static void frame(Player player, int frame) {
        AnimationModel model = loadedAnimations.get(player.getName());
        SelectedCuboid cuboid = SelectorManager.getSelectors().get(player.getName());
        SelectedPoint p1 = cuboid.getP1();
        SelectedPoint p2 = cuboid.getP2();
        // Turns p2 into a size relative to p1: with p1 at (10,64,10) and p2 at (13,66,12) the size
        // is (3,2,2), and getBlocks reads x 10..12, y 64..65 and z 10..11, leaving out the corner
        // at p2 itself. An axis where p2 is not above p1 gives no blocks.
        p2 = new SelectedPoint(p2.getWorld(), p2.getX() - p1.getX(), p2.getY() - p1.getY(), p2.getZ() - p1.getZ());
        // Expects both a loaded model and a selection for this player; a frame number that is
        // already present is overwritten.
        model.getFrames().put(frame, getBlocks(p1.getWorld(), p1.getX(), p1.getY(), p1.getZ(), p2.getX(), p2.getY(), p2.getZ()));
    }

    public static void loadAnimation(String name, String modelName) {
        // Stores the shared model reference, not a copy; an unknown modelName stores null, and a
        // later frame call for this player then fails.
        loadedAnimations.put(name, allAnimations.get(modelName));
    }

    public static void unsetAnimation(String name) {
        installedAnimations.remove(name);
    }

    public static void setAnimation(Player player, Facing facing, String modelName, String name) {
        // Without a main point, the animation is anchored at the block the player stands in.
        SelectedPoint point = SelectorManager.getMainPoint(player.getName());
        if (point == null)
            point = new SelectedPoint(player.getWorld(), player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ());
        Animation animation = new Animation(modelName, point.getX(), point.getY(), point.getZ(), point.getWorld(), facing);
        animation.setCustomName(name);
        // modelName must already exist in allAnimations, or this line throws on the null model.
        animation.setFrames(allAnimations.get(modelName).getFrames());
        installedAnimations.put(name, animation);
    }

    public static void startAnimation(String name, AnimationSettings settings) {
        // A null settings value falls back to the defaults that Config.init copies from
        // config.yml.
        if (settings == null) settings = new DefaultAnimationSettings();
        installedAnimations.get(name).start(settings);
    }

    public static void loadAllAnimation() {
        AnimationModel[] models = AnimationConfig.getAnimationModels("animations");
        for (AnimationModel model : models)
            allAnimations.put(model.getName(), model);

        Animation[] animations =  AnimationConfig.getAnimations("installed_animations");
        for (Animation animation : animations) {
            // getName on an installed animation holds its model name. Entries whose model is gone
            // are skipped, and because setAnimations clears the section first, the next save drops
            // them from the file.
            AnimationModel model = allAnimations.get(animation.getName());
            if (model != null) {
                animation.setFrames(model.getFrames());
                installedAnimations.put(animation.getCustomName(), animation);
            }
        }
    }

    public static void saveAllAnimations() {
        // Both sections are rebuilt from the maps before a single write to disk.
        AnimationConfig.setAnimationModels("animations", allAnimations.values().toArray(new AnimationModel[0]));
        AnimationConfig.setAnimations("installed_animations", installedAnimations.values().toArray(new Animation[0]));
        AnimationConfig.saveFile();
    }

    private static BlockModel[] getBlocks(World world, int x, int y, int z, int width, int height, int length) {
        List<BlockModel> blocks = new ArrayList<>();
        for (int ix = x; ix < x + width; ix++)
            for (int iy = y; iy < y + height; iy++)
                for (int iz = z; iz < z + length; iz++) {
                    Block block = world.getBlockAt(ix, iy, iz);
                    // Only non-empty blocks are kept, at coordinates relative to the origin
                    // corner, and block data is stored only when hasBlockData finds states worth
                    // saving.
                    if (!block.isEmpty())
                        blocks.add(new BlockModel(ix - x, iy - y, iz - z, block.getType(), hasBlockData(block.getBlockData()) ? block.getBlockData() : null));
                }
        // An empty region still yields one air block at the origin, so a frame is never an empty
        // array.
        if (blocks.size() == 0) blocks.add(new BlockModel(0, 0, 0, Material.AIR, null));
        return blocks.toArray(new BlockModel[0]);
    }

    public static HashMap<String, AnimationModel> getAllAnimations() {
        // Returns the live map, so changes made by callers reach the registry and the next save.
        return allAnimations;
    }

    public static void setAllAnimations(HashMap<String, AnimationModel> allAnimations) {
        AnimationManager.allAnimations = allAnimations;
    }

    public static HashMap<String, AnimationModel> getLoadedAnimations() {
        return loadedAnimations;
    }

    public static void setLoadedAnimations(HashMap<String, AnimationModel> loadedAnimations) {
        AnimationManager.loadedAnimations = loadedAnimations;
    }

    public static HashMap<String, Animation> getInstalledAnimations() {
        return installedAnimations;
    }

    public static void setInstalledAnimations(HashMap<String, Animation> installedAnimations) {
        AnimationManager.installedAnimations = installedAnimations;
    }

    public static boolean hasBlockData (BlockData data) {
        // True when the serialized data carries a bracketed state list after the material name, as
        // a stairs block with a facing does; a plain material name gives false.
        return data.getAsString().contains("[");
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(boolean loaded) {
        AnimationManager.loaded = loaded;
    }
}
