/*
 * Turns oak signs into teleport signs and handles their use. Right-clicking an oak sign whose
 * first line is "[wildtp]", in any case, rewrites it as a WildTP sign if the player may create
 * one. Right-clicking a sign whose first line is exactly "WildTP" teleports the player to a
 * location from TeleportUtils.generateLocation. Use follows the command's rules: a five-second
 * cooldown per player name, and a teleportPrice charge through Vault unless the price is below 1
 * or the player holds the money bypass permission.
 */
package me.obnolor.wildtp.events;

import java.util.HashMap;
import java.util.Map;

import me.obnolor.wildtp.WildTP;
import me.obnolor.wildtp.commands.TeleportUtils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Signs implements Listener {



    /**
     * Player name to cooldown expiry in milliseconds; separate from RTPCommand's map, so a sign
     * use does not block the command or the reverse.
     */
    Map<String, Long> cooldowns = new HashMap<>();

    /**
     * Static, so every listener instance shares the plugin passed in last.
     */
    static WildTP plugin;
    public Signs(WildTP plugin) {

        Signs.plugin = plugin;
    }

    @EventHandler
    public void onSignClick(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        Economy economy = WildTP.getEconomy();
        // Read on each interaction, before checking whether the click concerns a sign at all.
        Integer price = plugin.getConfig().getInt("teleportPrice");


        if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
            // Only oak standing and wall signs are matched; signs of other wood types are ignored.
            if(e.getClickedBlock().getType() == Material.OAK_SIGN || e.getClickedBlock().getType() == Material.OAK_WALL_SIGN){

                // The block state is a snapshot, so changes to its lines stay local until update
                // is called.
                Sign clickedSign = (Sign) e.getClickedBlock().getState();

                if(clickedSign.getLine(0).equalsIgnoreCase("[wildtp]")){
                    if(player.hasPermission("wildtp.sign.create")) {
                        // Writing exactly "WildTP" makes later clicks reach the use branch, which
                        // compares case-sensitively.
                        clickedSign.setLine(0, "WildTP");
                        clickedSign.setLine(2, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signClickLine")));
                        clickedSign.update();
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signCreated")));
                    }
                    else{
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPermission")));
                    }

                }

                else if (clickedSign.getLine(0).equals("WildTP")) {
                        if (player.hasPermission("wildtp.sign.use")) {
                            // Expiry check: a use at 1000 ms stores 6000, blocking clicks until
                            // the clock passes 6000.
                            if (cooldowns.containsKey(player.getName()) && cooldowns.get(player.getName()) > System.currentTimeMillis()) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cooldownMsg")));
                                return;
                            }
                            //tp cost
                            if(price >= 1 && !player.hasPermission("wildtp.bypass.money")) {

                                // When funds are short nothing is withdrawn and no cooldown
                                // starts.
                                if (economy.getBalance(player) >= price) {

                                    economy.withdrawPlayer(player, price);

                                    cooldowns.put(player.getName(), System.currentTimeMillis()+5*1000);
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("lookingAreaMsg")));
                                    player.teleport(TeleportUtils.generateLocation(player));
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("selfTeleport")));
                                } else {
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noMoney")));
                                }
                            }
                            else {
                                // Free path, taken when the price is below 1 or the player holds
                                // the bypass permission.
                                cooldowns.put(player.getName(), System.currentTimeMillis()+5*1000);
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("lookingAreaMsg")));
                                player.teleport(TeleportUtils.generateLocation(player));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("selfTeleport")));
                            }

                    }
                }
            }
        }
    }
}
