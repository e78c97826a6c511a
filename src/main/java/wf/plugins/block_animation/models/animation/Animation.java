/*
 * Places a sequence of block frames in a world relative to an origin and steps through them on a
 * repeating tick task. Frames map a tick number to an array of block models whose coordinates are
 * offsets from x, y, z. start builds a counter-driven runnable that, on each call, clears the
 * previously shown frame, places the frame for the current tick and records what it placed in
 * lastBlocks; stop cancels the task and clears those blocks. AnimationSettings chooses the
 * direction, the looping and whether occupied blocks are overwritten.
 */
package wf.plugins.block_animation.models.animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

import wf.plugins.block_animation.main.Main;
import wf.plugins.block_animation.models.animation.settings.AnimationSettings;
import wf.plugins.block_animation.models.runnable.tick_runnable.TRunnable;
import wf.plugins.block_animation.models.runnable.tick_runnable.TickRunnable;

public class Animation {

    private String name;
    private String customName;
    private double x;
    private double y;
    private double z;
    private World world;
    private Facing facing = Facing.EAST;
    /**
     * Key is the tick at which a frame appears, and a tick with no key keeps the previous frame in
     * place. Example: with keys 0 and 5, frame 0 stays shown for ticks 0 to 4.
     */
    private HashMap<Integer, BlockModel[]> frames = new HashMap<>();
    private TickRunnable task;
    /**
     * Blocks this animation last placed, which are set to air on the next frame or on stop.
     */
    private BlockModel[] lastBlocks;

    public Animation(double x, double y, double z, World world, HashMap<Integer, BlockModel[]> frames) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
        this.frames = frames;
    }

    public Animation(double x, double y, double z, World world, Facing facing) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
        this.facing = facing;
    }

    public Animation(double x, double y, double z, World world) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
    }

    public Animation(String name, double x, double y, double z, World world) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
    }

    public Animation(String name, double x, double y, double z, World world, Facing facing) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
        this.facing = facing;
    }

    public Animation(String name, String customName, World world, double x, double y, double z) {
        this.customName = customName;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
    }

    public Animation(String name, String customName, World world, double x, double y, double z, Facing facing) {
        this.customName = customName;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
        this.facing = facing;
    }

    public void start(AnimationSettings settings) {
        // Restarting first stops the old task and removes what it left placed, so the old runnable
        // stops drawing before a new one is made.
        if (task != null) {
            task.stop();
            if (lastBlocks != null) setAir(lastBlocks);
        }
        lastBlocks = null;
        // The highest frame key is the last tick; an empty frames map gives 0.
        int maxTicks = frames.keySet().stream().mapToInt(v -> v).max().orElse(0);
        task = new TickRunnable(new TRunnable() {
            // reverse is read only once, here; the other three settings are read on every call of
            // run.
            boolean reverse = settings.isReverse();
            int ticks = reverse ? maxTicks : 0;

            @Override
            public void run(int n) {
                // past either end of the animation
                if (reverse && ticks < 0 || ticks > maxTicks) {
                    // Parsed as (reverse && ticks < 0) || ticks > maxTicks. With reversePostEnd
                    // the direction flips but ticks is not reset, so the out-of-range tick draws
                    // nothing and the step below brings it back: going forward with maxTicks 5,
                    // ticks reaches 6, flips, draws nothing, then returns to 5.
                    if (settings.isInfinity()) {
                        if (settings.isReversePostEnd()) {
                            reverse = !reverse;
                        } else {
                            // Without reversePostEnd the counter jumps back to the start for the
                            // current direction, and that frame is drawn in this same call.
                            ticks = reverse ? maxTicks : 0;
                        }
                    } else {
                        // When not looping the task is stopped but the rest of this call still
                        // runs; the last drawn frame's blocks stay in place until stop or start is
                        // called.
                        task.stop();
                    }
                }
                BlockModel[] blocks = frames.get(ticks);
                if (blocks != null) {
                    // The previous frame is cleared before the next one is placed, so a position
                    // used by both ends up with the new frame's block.
                    if (lastBlocks != null) {
                        setAir(lastBlocks);
                    }
                    if (settings.isReplaceBlocks()) {
                        setBlocks(blocks);
                        lastBlocks = blocks;
                    } else {
                        // Only blocks actually placed are remembered, so the next clear leaves
                        // blocks that were already there; a null return leaves nothing to clear.
                        lastBlocks = setBlocksNotReplace(blocks);
                    }
                }
                ticks += reverse ? -1 : 1;
            }
        }, Main.getPlugin(), 1L, 0L);
    }

    /**
     * Works even if start was never called; lastBlocks is reset so a second stop clears nothing.
     */
    public void stop() {
        if (task != null) {
            task.stop();
        }
        if (lastBlocks != null) {
            setAir(lastBlocks);
            lastBlocks = null;
        }
    }

    private void setBlocks(BlockModel[] blocks) {
        if (blocks.length == 0) return;
        // block coordinates converted to chunk coordinates
        if (!world.isChunkLoaded(((int) (x + blocks[0].getX())) >> 4, ((int) (z + blocks[0].getZ())) >> 4)) return;
        for (BlockModel model : blocks) {

            // Casting truncates toward zero, so an x plus offset of -3.5 gives -3, not -4.
            Block block = world.getBlockAt((int) (x + model.getX()), (int) (y + model.getY()), (int) (z + model.getZ()));

            // Passing false places the block without applying physics; block data, when present,
            // is applied after the type.
            block.setType(model.getType(), false);

            if (model.getBlockData() != null) {
                block.setBlockData(model.getBlockData(), false);
            }

        }
    }

    private BlockModel[] setBlocksNotReplace(BlockModel[] blocks) {
        List<BlockModel> models = new ArrayList<>();
        // An empty frame or an unloaded chunk returns null rather than an empty array.
        if (blocks.length == 0) return null;
        // block coordinates converted to chunk coordinates
        if (!world.isChunkLoaded(((int) (x + blocks[0].getX())) >> 4, ((int) (z + blocks[0].getZ())) >> 4)) return null;
        for (BlockModel model : blocks) {

            Block block = world.getBlockAt((int) (x + model.getX()), (int) (y + model.getY()), (int) (z + model.getZ()));

            // Occupied positions are skipped and left out of the returned array.
            if (block.isEmpty()) {
                models.add(model);

                block.setType(model.getType(), false);

                if (model.getBlockData() != null) {
                    block.setBlockData(model.getBlockData(), false);
                }
            }
        }
        return models.toArray(new BlockModel[0]);
    }

    private void setAir(BlockModel[] blocks) {
        // Every listed position becomes air, whatever is there now.
        for (BlockModel model : blocks) {
            world.getBlockAt((int) (x + model.getX()), (int) (y + model.getY()), (int) (z + model.getZ())).setType(Material.AIR, false);
        }
    }

    @Override
    protected Animation clone() {
        try {
            return (Animation) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    /**
     * Returns the live map, so edits change what a running task draws, though maxTicks stays as
     * computed at start.
     */
    public HashMap<Integer, BlockModel[]> getFrames() {
        return frames;
    }

    public void setFrames(HashMap<Integer, BlockModel[]> frames) {
        this.frames = frames;
    }

    public TickRunnable getTask() {
        return task;
    }

    public void setTask(TickRunnable task) {
        this.task = task;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public BlockModel[] getLastBlocks() {
        return lastBlocks;
    }

    public void setLastBlocks(BlockModel[] lastBlocks) {
        this.lastBlocks = lastBlocks;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    @Override
    public String toString() {
        return "Animation{" +
                "name='" + name + '\'' +
                ", customName='" + customName + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", world=" + world +
                ", frames=" + frames +
                ", task=" + task +
                ", lastBlocks=" + Arrays.toString(lastBlocks) +
                '}';
    }

}
