// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit.block.data;

import org.bukkit.Material;

/**
 * A block state: its material and its properties, such as "[facing=east]" ("" when it has none).
 */
public class BlockData {
    private final Material material;
    private final String properties;

    public BlockData(Material material, String properties) {
        this.material = material;
        this.properties = properties;
    }

    public Material getMaterial() {
        return material;
    }

    public String getAsString() {
        return "minecraft:" + material.name().toLowerCase() + properties;
    }
}
