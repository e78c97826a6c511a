// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

/**
 * A world held in memory: the blocks that aren't air, keyed by [x, y, z], the chunk its player
 * stands in, and a count of the particles spawned in it.
 */
public class World {
    private static final int VIEW_DISTANCE = 10;
    private final String name;
    private final Map<List<Integer>, BlockData> blocks = new HashMap<>();
    private int playerChunkX;
    private int playerChunkZ;
    private int spawnedParticles;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public boolean isChunkLoaded(int x, int z) {
        return Math.abs(x - playerChunkX) <= VIEW_DISTANCE && Math.abs(z - playerChunkZ) <= VIEW_DISTANCE;
    }

    /**
     * Keeps loaded only the chunks within the view distance of a player at block (x, z).
     */
    public void loadChunksAround(int x, int z) {
        playerChunkX = x >> 4;
        playerChunkZ = z >> 4;
    }

    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, T data) {
        // Only counts; unlike the server, this shows no particle and ignores position and data.
        spawnedParticles += count;
    }

    public int getSpawnedParticles() {
        return spawnedParticles;
    }

    public Map<List<Integer>, BlockData> getBlocks() {
        return blocks;
    }
}
