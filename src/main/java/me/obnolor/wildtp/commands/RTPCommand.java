/*
 * Handles the random-teleport command for players. With no arguments it teleports the sender to a
 * location from TeleportUtils.generateLocation. It charges teleportPrice through the Vault economy
 * unless the price is below 1 or the player holds the money bypass permission. With one argument
 * and the others permission it teleports the named online player instead, without charging anyone.
 * A per-sender cooldown map gates both paths, and messages come from the plugin config with '&'
 * colour codes translated.
 */
package me.obnolor.wildtp.commands;

import java.util.HashMap;
import java.util.Map;

import me.obnolor.wildtp.WildTP;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RTPCommand implements CommandExecutor {
    /**
     * Maps a player name to the time in milliseconds when that player's cooldown ends; an entry at
     * or before the current time no longer blocks.
     */
    Map<String, Long> cooldownsCommand = new HashMap<>();
    /**
     * Static, so every instance shares the plugin passed to the most recent one-argument
     * constructor call.
     */
    static WildTP plugin;

    public RTPCommand(WildTP plugin) {
        RTPCommand.plugin = plugin;
    }
    /**
     * Leaves plugin as it is, so onCommand works only after the one-argument constructor has run
     * at least once.
     */
    public RTPCommand() {

    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            Economy economy = WildTP.getEconomy();
            // Read on every command, so a config reload takes effect without re-registering the
            // executor; a missing key gives 0, which selects the free path.
            Integer price = plugin.getConfig().getInt("teleportPrice");

            if (args.length == 0) {

                    // The stored value is an expiry time: a use at 1000 ms stores 6000, so a retry
                    // at 4000 finds 6000 > 4000 and gets the cooldown message.
                    if (cooldownsCommand.containsKey(player.getName()) && cooldownsCommand.get(player.getName()) > System.currentTimeMillis()) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cooldownMsg")));
                        return true;

                    }

                    if (price >= 1) {

                        // Players with the bypass permission skip the balance check and fall
                        // through to the free teleport below.
                        if (!player.hasPermission("wildtp.bypass.money")) {

                            if (economy.getBalance(player) >= price) {

                                // The money is withdrawn and the cooldown started before the
                                // location is generated and the player moved.
                                economy.withdrawPlayer(player, price);
                                // 5 * 1000 is 5000 ms, a five-second cooldown.
                                cooldownsCommand.put(player.getName(), System.currentTimeMillis() + 5 * 1000);
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("lookingAreaMsg")));
                                player.teleport(TeleportUtils.generateLocation(player));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("selfTeleport")));
                                return true;

                                } else {
                                // Neither a charge nor a cooldown is applied here, so the player
                                // can retry at once.
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noMoney")));
                                return true;
                            }
                        }
                            // Reached only when the price is at least 1 and the player holds the
                            // bypass permission.
                            cooldownsCommand.put(player.getName(), System.currentTimeMillis() + 5 * 1000);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("lookingAreaMsg")));
                            player.teleport(TeleportUtils.generateLocation(player));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("selfTeleport")));
                            return true;
                        }


                        // Reached when teleportPrice is below 1; this branch then falls through to
                        // the final return true.
                        cooldownsCommand.put(player.getName(), System.currentTimeMillis()+5*1000);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("lookingAreaMsg")));
                        player.teleport(TeleportUtils.generateLocation(player));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("selfTeleport")));

                } else if (args.length == 1
                            && player.hasPermission("wildtp.others")) {

                        // Bukkit.getPlayer returns null for an unknown name, and the
                        // online-players collection never contains null, so the next check rejects
                        // both cases.
                        Player target = Bukkit.getPlayer(args[0]);
                    if(!Bukkit.getOnlinePlayers().contains(target)) {
                        player.sendMessage(ChatColor.RED + "That is not a player or they are not online!");
                        return true;
                    }


                        // The cooldown is keyed to the sender, not the target, and shares its map
                        // with self-teleports.
                        if (cooldownsCommand.containsKey(player.getName()) && cooldownsCommand.get(player.getName()) > System.currentTimeMillis()) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cooldownMsg")));
                                return true;
                         }

                        cooldownsCommand.put(player.getName(), System.currentTimeMillis()+5*1000);
                        // The location is generated around the target, and no price is charged on
                        // this path.
                        target.teleport(TeleportUtils.generateLocation(target));
                        target.sendMessage( ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("teleportOthersMsg")));
                        player.sendMessage( ChatColor.translateAlternateColorCodes('&',  plugin.getConfig().getString("teleportOthers")));

                }
            }
            return true;
        }
}
