/*
 * Answers the plugin's info command for players: no arguments shows the version from the plugin
 * description, and one argument containing "reload" reloads and saves the config, each behind its
 * own permission.
 */
package me.obnolor.wildtp.commands;

import me.obnolor.wildtp.WildTP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class WildtpCommand implements CommandExecutor {


    static WildTP plugin;

    public WildtpCommand(WildTP plugin) {


        WildtpCommand.plugin = plugin;
    }

    public WildtpCommand() {

    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Fetched before the sender check, so plugin must already be set even for console senders.
        PluginDescriptionFile desc = plugin.getDescription();
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if(args.length == 0) {
                if (player.hasPermission("wildtp.version")) {
                    player.sendMessage(ChatColor.YELLOW + "WildTP Version " + desc.getVersion());
                }
                else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPermission")));
                }
            }
            // contains matches any argument with "reload" as a substring, such as "reloadall".
            if (args.length == 1 && args[0].contains("reload")) {
                if (player.hasPermission("wildtp.reload")) {
                    // Reloading first and then saving writes the freshly read config back to disk.
                    plugin.reloadConfig();
                    plugin.saveConfig();
                    player.sendMessage(ChatColor.GREEN + "WildTP Config file reloaded, yay!");
                }
                else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPermission")));
                }
            }

        }
        return true;
    }

}
