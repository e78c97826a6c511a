// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * A player standing somewhere, with the chunks around it loaded; the messages sent to it are
 * printed and kept.
 */
public class Player implements CommandSender {
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        teleport(location);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
        location.getWorld().loadChunksAround(location.getBlockX(), location.getBlockZ());
    }
}
