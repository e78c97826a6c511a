package wf.plugins.block_animation.models.animation;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

/**
 * One block of a frame: its position relative to the frame's corner, its type and its block data
 * (null when the block has no properties).
 */
public class BlockModel {

    private int x;
    private int y;
    private int z;
    private Material type;
    private BlockData blockData;

    /**
     * Leaves the position at 0, 0, 0 and the type and data null until the setters run.
     */
    public BlockModel() {
    }

    public BlockModel(int x, int y, int z, Material type, BlockData blockData) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
        this.blockData = blockData;
    }

    /**
     * Shifts the block by the given offset.
     */
    public void add(int x, int y, int z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public BlockData getBlockData() {
        return blockData;
    }

    public void setBlockData(BlockData blockData) {
        this.blockData = blockData;
    }

}
