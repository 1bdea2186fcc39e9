/*
 * Picks random surface spots for teleports, reading the range from the plug-in's config through a
 * static field that the constructor must have set before generateLocation runs.
 */
package me.obnolor.wildtp.commands;

import java.util.concurrent.ThreadLocalRandom;

import me.obnolor.wildtp.WildTP;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class TeleportUtils {
    static WildTP plugin;

    public TeleportUtils(WildTP plugin) {
        TeleportUtils.plugin = plugin;
    }

    // On the top block of a random column within teleportRange, never on water or lava.
    public static Location generateLocation(Player player) {
        World world = player.getWorld();
        // A range of 0 yields only column 0,0; a negative one makes nextInt throw, since the
        // origin would then pass the bound.
        int range = plugin.getConfig().getInt("teleportRange");
        while (true) {
            int x = ThreadLocalRandom.current().nextInt(-range, range + 1);
            int z = ThreadLocalRandom.current().nextInt(-range, range + 1);
            Block block = world.getHighestBlockAt(x, z);
            if (block.getType() != Material.WATER && block.getType() != Material.LAVA) {
                // Adds 1 so the player stands on the top block, not inside it; x and z are whole
                // block corners, not centres.
                return new Location(world, x, block.getY() + 1, z);
            }
        }
    }
}
