// Stand-in for Bukkit's ChatColor: colour codes and the translation of alternate ones.
package org.bukkit;

public enum ChatColor {
    RED, YELLOW, GREEN;

    @Override
    public String toString() {
        return "\u00a7" + "cea".charAt(ordinal());
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
