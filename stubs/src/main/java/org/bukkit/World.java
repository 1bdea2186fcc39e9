// Stand-in for a Minecraft world: a fixed surface of grass with some water and lava columns.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
    public Block getHighestBlockAt(int x, int z) {
        int kind = Math.floorMod(x * 31 + z * 17, 10);
        Material type = kind == 0 ? Material.WATER : kind == 1 ? Material.LAVA : Material.GRASS_BLOCK;
        return new Block(type, 62 + Math.floorMod(x * 7 + z * 3, 12), null);
    }
}
