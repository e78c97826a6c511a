// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

/**
 * A view of one position of a world; an unset position is air.
 */
public class Block {
    private final World world;
    private final List<Integer> position;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.position = List.of(x, y, z);
    }

    public boolean isEmpty() {
        return getType() == Material.AIR;
    }

    public Material getType() {
        return getBlockData().getMaterial();
    }

    public void setType(Material type) {
        setType(type, true);
    }

    public void setType(Material type, boolean applyPhysics) {
        setBlockData(new BlockData(type, ""), applyPhysics);
    }

    public BlockData getBlockData() {
        return world.getBlocks().getOrDefault(position, new BlockData(Material.AIR, ""));
    }

    public void setBlockData(BlockData data, boolean applyPhysics) {
        // applyPhysics is ignored here; the server runs block physics when it is true.
        if (data.getMaterial() == Material.AIR) world.getBlocks().remove(position);
        else world.getBlocks().put(position, data);
    }

    public Location getLocation() {
        return new Location(world, position.get(0), position.get(1), position.get(2));
    }
}
