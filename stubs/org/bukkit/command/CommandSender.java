// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);
}
