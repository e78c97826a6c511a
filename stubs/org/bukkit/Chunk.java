// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit;

/**
 * Every chunk of a stand-in world is loaded.
 */
public class Chunk {
    public boolean isLoaded() {
        return true;
    }
}
