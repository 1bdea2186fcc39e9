// Stand-in for a Minecraft server and an in-memory Vault economy: loads the plug-in, runs console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements Economy {
    final Map<String, Player> players = new HashMap<>();
    private final Map<String, Double> balances = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final World world = new World();
    private final JavaPlugin plugin;
    private Block sign;

    public Server(File pluginsFolder) throws Exception {
        // Each new Server replaces the static one, whereas Bukkit's setServer refuses to redefine
        // the server once it is set.
        Bukkit.server = this;
        servicesManager.register(Economy.class, this);
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, description.getName()), description);
        plugin.onEnable();
    }

    public double getBalance(Player player) {
        return balances.get(player.getName());
    }

    /**
     * Prints the new balance, which the tests compare against; Vault's withdrawPlayer returns an
     * EconomyResponse instead.
     */
    public void withdrawPlayer(Player player, double amount) {
        balances.merge(player.getName(), -amount, Double::sum);
        System.out.println(player.getName() + " balance " + balances.get(player.getName()));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public boolean run(String line) throws ReflectiveOperationException {
        line = line.trim();
        String[] words = line.split("\\s+");
        Player player = players.get(words[0]);
        String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : null;
        Command command = player == null || label == null ? null : plugin.getCommand(label);
        if (line.equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (words[0].equals("join") && words.length > 2 && words[2].matches("\\d+\\.?\\d*")) {
            players.put(words[1], new Player(words[1], world, List.of(words).subList(3, words.length)));
            balances.put(words[1], Double.valueOf(words[2]));
        } else if (words[0].equals("sign") && words.length > 1) {
            sign = new Block(Material.OAK_SIGN, 64, new Sign());
            sign.getState().setLine(0, line.substring(4).trim());
        } else if (command != null) {
            command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
        } else if (player != null && sign != null && line.endsWith(" click")) {
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, sign));
        } else {
            System.out.println("usage: join NAME BALANCE [PERMISSION...] | NAME /LABEL [ARG...] | sign TEXT | NAME click | stop");
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner console = new Scanner(System.in);
        while (server.run(console.hasNextLine() ? console.nextLine() : "stop")) {
        }
    }
}
