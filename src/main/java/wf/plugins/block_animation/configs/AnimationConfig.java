/*
 * Maps animation models and placed animations to and from animations.yml in the plugin's data
 * folder. init must run before any other call, since every method reads or writes the one shared
 * config object. Writers clear a whole section and rebuild it from an array, and readers walk the
 * section's direct keys and build one object per key. Nothing reaches disk until saveFile is
 * called.
 */
package wf.plugins.block_animation.configs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import wf.plugins.block_animation.main.Main;
import wf.plugins.block_animation.models.animation.Animation;
import wf.plugins.block_animation.models.animation.AnimationModel;
import wf.plugins.block_animation.models.animation.BlockModel;
import wf.plugins.block_animation.models.animation.Facing;

public class AnimationConfig {
    private static FileConfiguration config;
    private static File file;

    public static void init() {
        file = new File(Main.getPlugin().getDataFolder(), "animations.yml");
        // The bundled default is copied only when the file is missing, so an existing file is
        // never overwritten here.
        if (!file.exists()) Main.getPlugin().saveResource("animations.yml", true);
        config = YamlConfiguration.loadConfiguration(file);
    }

    public static void setAnimations (String path, Animation[] animations) {
        // Clearing first removes entries for animations that are no longer in the array.
        config.set(path, null);
        for (Animation animation : animations)
            setAnimation(path, animation);
    }

    public static Animation[] getAnimations (String path) {
        // A missing section yields an empty array rather than null.
        if (!config.contains(path)) return new Animation[0];
        List<Animation> animations = new ArrayList<>();
        for (String name : config.getConfigurationSection(path).getKeys(false)) {
            animations.add(getAnimation(path + "." + name));
        }
        return animations.toArray(new Animation[0]);
    }

    public static void setAnimation (String path, Animation animation) {
        String name = animation.getCustomName();
        // Entries are keyed by custom name, so two animations that share a custom name end up as
        // one entry.
        config.set(path + "." + name + ".name", animation.getName());
        config.set(path + "." + name + ".custom_name", animation.getCustomName());
        config.set(path + "." + name + ".facing", animation.getFacing().getName());
        config.set(path + "." + name + ".world", animation.getWorld().getName());
        config.set(path + "." + name + ".x", animation.getX());
        config.set(path + "." + name + ".y", animation.getY());
        config.set(path + "." + name + ".z", animation.getZ());
    }

    public static Animation getAnimation (String path) {
        // Fields are read back by the same keys that setAnimation writes. Bukkit.getWorld gives
        // null for a world that is not loaded, and a missing coordinate reads as 0.
        return new Animation(
                config.getString(path + ".name"),
                config.getString(path + ".custom_name"),
                Bukkit.getWorld(config.getString(path + ".world")),
                config.getInt(path + ".x"),
                config.getInt(path + ".y"),
                config.getInt(path + ".z"),
                Facing.ofString(config.getString(path + ".facing")));
    }

    public static void setAnimationModels (String path, AnimationModel[] models) {
        config.set(path, null);
        // Each model sits under its own name, so the model name serves both as its key and as the
        // lookup AnimationManager uses.
        for (AnimationModel model : models)
            setAnimationModel(path + "." + model.getName(), model);
    }

    public static AnimationModel[] getAnimationModels (String path) {
        if (!config.contains(path)) return new AnimationModel[0];
        List<AnimationModel> models = new ArrayList<>();
        for (String name : config.getConfigurationSection(path).getKeys(false)) {
            models.add(getAnimationModel(path + "." + name));
        }
        return models.toArray(new AnimationModel[0]);
    }

    public static void setAnimationModel (String path, AnimationModel model) {
        config.set(path + ".name", model.getName());
        // Frames are stored by list position i, with the tick saved beside them. This relies on
        // values() and keySet() walking the map in the same order, so that index i pairs a frame's
        // blocks with its own tick.
        List<BlockModel[]> frameBlocks = model.getFrames().values().stream().collect(Collectors.toList());
        List<Integer> ticks = model.getFrames().keySet().stream().collect(Collectors.toList());
        for (int i = 0; i < frameBlocks.size(); i++) {
            BlockModel[] blocks = frameBlocks.get(i);
            // For a frame at tick 20 in position 1, this writes frames.1.tick = 20 and its blocks
            // under frames.1.blocks.0, .1 and so on.
            config.set(path + ".frames." + i + ".tick", ticks.get(i));
            for (int j = 0; j < blocks.length; j++) {
                BlockModel block = blocks[j];
                config.set(path + ".frames." + i + ".blocks." + j + ".x", block.getX());
                config.set(path + ".frames." + i + ".blocks." + j + ".y", block.getY());
                config.set(path + ".frames." + i + ".blocks." + j + ".z", block.getZ());
                config.set(path + ".frames." + i + ".blocks." + j + ".type", block.getType().toString());
                // block_data is written only when present, and the reader uses its absence to
                // leave block data null.
                if (block.getBlockData() != null)
                    config.set(path + ".frames." + i + ".blocks." + j + ".block_data", block.getBlockData().getAsString());
            }
        }
    }

    public static AnimationModel getAnimationModel (String path) {
        AnimationModel model = new AnimationModel(config.getString(path + ".name"));
        // A model saved before its first frame has no "frames" section.
        if (!config.contains(path + ".frames")) return model;
        // Frame keys here are only positions; the actual frame number comes from the tick stored
        // below.
        for (String frame : config.getConfigurationSection(path +  ".frames").getKeys(false)) {

            ArrayList<BlockModel> blocks = new ArrayList<>();
            for (String block : config.getConfigurationSection(path +  ".frames." + frame +  ".blocks").getKeys(false)) {
                try {
                    BlockModel blockModel = new BlockModel();
                    blockModel.setX(config.getInt(path + ".frames." + frame + ".blocks." + block + ".x"));
                    blockModel.setY(config.getInt(path + ".frames." + frame + ".blocks." + block + ".y"));
                    blockModel.setZ(config.getInt(path + ".frames." + frame + ".blocks." + block + ".z"));
                    // Material.valueOf throws for a name the running server does not know, which
                    // lands in the catch below and leaves the block out.
                    blockModel.setType(Material.valueOf(config.getString(path + ".frames." + frame + ".blocks." + block + ".type")));
                    // The server parses the stored string back into block data and rejects an
                    // unknown form with an exception, which is caught below.
                    if (config.contains(path + ".frames." + frame + ".blocks." + block + ".block_data")) {
                        blockModel.setBlockData(Bukkit.getServer().createBlockData(config.getString(path + ".frames." + frame + ".blocks." + block + ".block_data")));
                    }
                    blocks.add(blockModel);
                } catch (Exception e) {
                    Main.getPlugin().getLogger().warning("name: " + frame);
                    Main.getPlugin().getLogger().warning("path: " + path);
                    Main.getPlugin().getLogger().warning("blocks: " + block);
                    Main.getPlugin().getLogger().warning(path + ".frames." + frame + ".blocks." + block + ".type");
                    Main.getPlugin().getLogger().warning("type: " + config.getString(path + ".frames." + frame + ".blocks." + block + ".type"));
                    continue;
                }
            }
            // Frames with equal stored ticks collapse into one, with the later replacing the
            // earlier.
            model.getFrames().put(config.getInt(path + ".frames." + frame + ".tick"), blocks.toArray(new BlockModel[0]));
        }
        return model;
    }

    public static void  saveFile () {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed write surfaces as an unchecked exception to the caller, and that caller
            // includes the auto-save task.
            throw new RuntimeException(e);
        }
    }
}
