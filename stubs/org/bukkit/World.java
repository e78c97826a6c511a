// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

/**
 * A world held in memory: the blocks that aren't air, keyed by [x, y, z], the chunks loaded around
 * its player, keyed by [x, z], and a count of the particles spawned in it.
 */
public class World {
    private static final int VIEW_DISTANCE = 10;
    private final String name;
    private final Map<List<Integer>, BlockData> blocks = new HashMap<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();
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
        return loadedChunks.contains(List.of(x, z));
    }

    /**
     * Keeps loaded only the chunks within the view distance of a player at block (x, z).
     */
    public void loadChunksAround(int x, int z) {
        loadedChunks.clear();
        for (int chunkX = (x >> 4) - VIEW_DISTANCE; chunkX <= (x >> 4) + VIEW_DISTANCE; chunkX++)
            for (int chunkZ = (z >> 4) - VIEW_DISTANCE; chunkZ <= (z >> 4) + VIEW_DISTANCE; chunkZ++)
                loadedChunks.add(List.of(chunkX, chunkZ));
    }

    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, T data) {
        spawnedParticles += count;
    }

    public int getSpawnedParticles() {
        return spawnedParticles;
    }

    public Map<List<Integer>, BlockData> getBlocks() {
        return blocks;
    }
}
