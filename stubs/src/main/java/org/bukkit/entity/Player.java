// Stand-in for a Bukkit player: prints what he is sent and where he is teleported.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public record Player(String getName, World getWorld, List<String> permissions) implements CommandSender {
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(getName + ": " + message);
    }

    public void teleport(Location to) {
        System.out.println(getName + " teleported to " + to.x() + " " + to.y() + " " + to.z());
    }
}
