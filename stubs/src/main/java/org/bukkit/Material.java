// Stand-in for Bukkit's Material: the block types that WildTP and the stand-in world use.
package org.bukkit;

public enum Material {
    GRASS_BLOCK, WATER, LAVA, OAK_SIGN, OAK_WALL_SIGN
}
