// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    GRASS_BLOCK, WATER, LAVA, OAK_SIGN, OAK_WALL_SIGN
}
