// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Static access to the one running stand-in server.
 */
public final class Bukkit {
    private static Server server;

    /**
     * Can be set again, unlike Bukkit, which throws.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }
}
