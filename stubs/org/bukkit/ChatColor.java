// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit;

public enum ChatColor {
    GOLD('6'),
    GREEN('a'),
    WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
