// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit;

/**
 * A handful of the game's materials: air, the selection wand and some building blocks.
 */
public enum Material {
    AIR,
    BLAZE_ROD,
    STONE,
    COBBLESTONE,
    DIRT,
    GLASS,
    OAK_LOG,
    OAK_PLANKS,
    OAK_STAIRS,
    GOLD_BLOCK
}
