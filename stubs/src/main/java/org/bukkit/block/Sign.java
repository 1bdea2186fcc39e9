// Stand-in for a Bukkit sign's state: four lines, printed when updated.
package org.bukkit.block;

public class Sign {
    private final String[] lines = {"", "", "", ""};

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public void update() {
        System.out.println("sign: " + String.join(" | ", lines));
    }
}
