/*
 * Bukkit plugin entry point: on enable it passes itself to TeleportUtils, writes the default
 * config if none exists, looks up a Vault Economy into a static field, then registers the sign
 * listener and the rtp and wildtp command executors.
 */
package me.obnolor.wildtp;

import me.obnolor.wildtp.commands.RTPCommand;
import me.obnolor.wildtp.commands.TeleportUtils;
import me.obnolor.wildtp.commands.WildtpCommand;
import me.obnolor.wildtp.events.Signs;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class WildTP extends JavaPlugin {
    private static Economy economy;

    @Override
    public void onEnable() {
        // Plugin startup logic
        System.out.println("WildTP is ready to go wild");
        new TeleportUtils(this);
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        // load returns null when no Economy provider is registered, so getEconomy may return null.
        economy = Bukkit.getServer().getServicesManager().load(Economy.class);

        Bukkit.getServer().getPluginManager().registerEvents(new Signs(this), this);

        getCommand("rtp").setExecutor(new RTPCommand(this));
        getCommand("wildtp").setExecutor(new WildtpCommand(this));
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        System.out.println("WildTP going to take a nap, wake me up when you need me!");
    }

    public static Economy getEconomy() {
        return economy;
    }
}
