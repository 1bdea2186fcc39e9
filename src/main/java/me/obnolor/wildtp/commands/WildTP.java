package me.obnolor.wildtp.commands;

import me.obnolor.wildtp.events.Signs;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class WildTP extends JavaPlugin {

    @Override
    public void onEnable() {
        // Plugin startup logic
        System.out.println("WildTP is ready to go wild");
        new TeleportUtils(this);
        getConfig().options().copyDefaults();
        // Writes config.yml only when none exists, keeping server edits.
        saveDefaultConfig();

        Bukkit.getServer().getPluginManager().registerEvents(new Signs(), this);

        // Both commands must be declared in plugin.yml, otherwise getCommand returns null and
        // enabling fails.
        getCommand("rtp").setExecutor(new RTPCommand());
        getCommand("wildtp").setExecutor(new VersionCommand());
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        System.out.println("WildTP going to take a nap, wake me up when you need me!");
    }
}
