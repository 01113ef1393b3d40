package me.Pedro.biomes.commands;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.Pedro.biomes.BiomeSearcher;
import me.Pedro.biomes.Biomes;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BiomesCmd implements CommandExecutor {
    public Biomes plugin;
    public BiomesCmd(Biomes instance) {
        plugin = instance;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String clabel, String[] args) {
        CommandSender p = sender;
        String np = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_permission"));
                
        if (clabel.equalsIgnoreCase("biomes")) {
            if (p.hasPermission("biomes.help") || p.hasPermission("biomes.*")) {
                if (args.length < 1) {
                    p.sendMessage("§a[Biomes] §fUse: §c/biomes help");
                    return true;
                } else if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
                    p.sendMessage("§f--------------§a[Biomes§f]§f-----------------");
                    p.sendMessage("§f/biomes reload §c- §7Reloads the plugin.");
                    p.sendMessage("§f/biomes disable §c- §7Disables the plugin.");
                    p.sendMessage("§f/biome §c- §7Shows the biome in player's current location.");
                    p.sendMessage("§f/biome set <biome> §c- §7Sets a selected area with the given biome.");
                    p.sendMessage("§f/biome set undo §c- §7Undoes the biome set previously.");
                    p.sendMessage("§f/biome search <radius X> <radius Z> §c- §7Searches for all biomes inside the given area and list them. Be careful with a big area - it might crash the server ;).");
                    p.sendMessage("§f/biome tp <biome> §c- §7Teleports player to the given biome (which the player has to have already passed by or has to be in the list shown by /biome search)."); 
                    return true;
                }
            } else {
                p.sendMessage(np);
            }
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                if (p.hasPermission("biomes.reload") || p.hasPermission("biomes.*")) {
                    plugin.reloadConfig();
                    Biomes.getBiomes().getServer().getPluginManager().disablePlugin(Biomes.getBiomes());
                    Biomes.getBiomes().getServer().getPluginManager().enablePlugin(Biomes.getBiomes());
                    try {
                        Biomes.getBiomes().getLocationsConfig().save(Biomes.getBiomes().getLocations());
                    } catch (IOException ex) {
                        Logger.getLogger(BiomeSearcher.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("plugin_reloaded")));                    
                    return true;
                } else {
                    p.sendMessage(np);
                }                   
            }
            if (args.length == 1 && args[0].equalsIgnoreCase("disable")) {                
                if (p.hasPermission("biomes.disable") || p.hasPermission("biomes.*")) {                    
                    plugin.reloadConfig();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("plugin_disabled")));
                    try {
                        Biomes.getBiomes().getLocationsConfig().save(Biomes.getBiomes().getLocations());
                    } catch (IOException ex) {
                        Logger.getLogger(BiomeSearcher.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    Biomes.getBiomes().getServer().getPluginManager().disablePlugin(Biomes.getBiomes());
                    return true;
                } else {
                    p.sendMessage(np);
                }
            }
        }
        return false;
    }
}
