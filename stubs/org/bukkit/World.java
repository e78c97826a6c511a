// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

/**
 * A world held in memory: the blocks that aren't air, keyed by [x, y, z], and a count of the
 * particles spawned in it.
 */
public class World {
    private final String name;
    private final Map<List<Integer>, BlockData> blocks = new HashMap<>();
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

    public Chunk getChunkAt(int x, int z) {
        return new Chunk();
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
