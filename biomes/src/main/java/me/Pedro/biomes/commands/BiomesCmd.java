/*
 * Executor for the biomes command, which shows help text, reloads the plugin or disables it. Only
 * the label biomes is handled. The help permission gates the usage and help text, but reload and
 * disable are checked afterwards against their own permissions. A sender without the help
 * permission therefore sees the no-permission message and can still reach them. Both reload and
 * disable save locations.yml through the shared plugin instance.
 */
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
        // Built on each call, so it reflects the config as last loaded.
        String np = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_permission"));
                
        if (clabel.equalsIgnoreCase("biomes")) {
            if (sender.hasPermission("biomes.help") || sender.hasPermission("biomes.*")) {
                // With one argument other than help, control falls through to the reload and
                // disable checks below.
                if (args.length < 1) {
                    sender.sendMessage("§a[Biomes] §fUse: §c/biomes help");
                    return true;
                } else if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
                    sender.sendMessage("§f--------------§a[Biomes§f]§f-----------------");
                    sender.sendMessage("§f/biomes reload §c- §7Reloads the plugin.");
                    sender.sendMessage("§f/biomes disable §c- §7Disables the plugin.");
                    sender.sendMessage("§f/biome §c- §7Shows the biome in player's current location.");
                    sender.sendMessage("§f/biome set <biome> §c- §7Sets a selected area with the given biome.");
                    sender.sendMessage("§f/biome set undo §c- §7Undoes the biome set previously.");
                    sender.sendMessage("§f/biome search <radius X> <radius Z> §c- §7Searches for all biomes inside the given area and list them. Be careful with a big area - it might crash the server ;).");
                    sender.sendMessage("§f/biome tp <biome> §c- §7Teleports player to the given biome (which the player has to have already passed by or has to be in the list shown by /biome search)."); 
                    return true;
                }
            } else {
                sender.sendMessage(np);
            }
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("biomes.reload") || sender.hasPermission("biomes.*")) {
                    // Disabling runs onDisable, which reloads and saves config.yml. Enabling runs
                    // onEnable, which registers the commands and listener again and reloads
                    // locations.yml from disk, and the save below writes that freshly loaded
                    // config back.
                    plugin.reloadConfig();
                    Biomes.getBiomes().getServer().getPluginManager().disablePlugin(Biomes.getBiomes());
                    Biomes.getBiomes().getServer().getPluginManager().enablePlugin(Biomes.getBiomes());
                    try {
                        Biomes.getBiomes().getLocationsConfig().save(Biomes.getBiomes().getLocations());
                    } catch (IOException ex) {
                        Logger.getLogger(BiomeSearcher.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("plugin_reloaded")));                    
                    return true;
                } else {
                    sender.sendMessage(np);
                }                   
            }
            if (args.length == 1 && args[0].equalsIgnoreCase("disable")) {                
                if (sender.hasPermission("biomes.disable") || sender.hasPermission("biomes.*")) {                    
                    plugin.reloadConfig();
                    // Locations are written before disablePlugin, whose onDisable saves only
                    // config.yml.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("plugin_disabled")));
                    try {
                        Biomes.getBiomes().getLocationsConfig().save(Biomes.getBiomes().getLocations());
                    } catch (IOException ex) {
                        Logger.getLogger(BiomeSearcher.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    Biomes.getBiomes().getServer().getPluginManager().disablePlugin(Biomes.getBiomes());
                    return true;
                } else {
                    sender.sendMessage(np);
                }
            }
        }
        // Returned for other labels, unknown arguments, and denied reload or disable.
        return false;
    }
}
