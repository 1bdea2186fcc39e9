// Stand-in for a Bukkit block: its type, its height and, for a sign, its state.
package org.bukkit.block;

import org.bukkit.Material;

public record Block(Material getType, int getY, Sign getState) {
}
