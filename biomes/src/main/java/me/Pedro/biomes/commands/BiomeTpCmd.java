/*
 * Handles the tp subcommand for players with biomes.tp or biomes.*. It looks up the point stored
 * for the named biome in the player's current world and teleports the player just above it. Points
 * come from the move listener or from a search, so only biomes already found in this world can be
 * targets.
 */
package me.Pedro.biomes.commands;

import me.Pedro.biomes.Biomes;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BiomeTpCmd implements CommandInterface {
    String np = ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("no_permission"));

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player p = (Player) sender;
        
        if (p.hasPermission("biomes.tp") || p.hasPermission("biomes.*")) {
            if (args.length == 1) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_teleport_usage")));
                return true;
            }
            if (args.length == 2) {                
                // Keys use the uppercased argument, matching the biome names the searcher and
                // listener write, so biome names are case-insensitive here; a missing x entry
                // means no point is stored.
                if (Biomes.getBiomes().getLocationsConfig().getString("Biome List." + p.getWorld().getName() + "." + args[1].toUpperCase() + ".x") == null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_teleport_error_nolocation")));
                    return true;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_teleport")).replace("%b", args[1].toUpperCase()));
                // Example: a stored point (10, 64, -3) sends the player to (9.5, 65, -3.5), one
                // block above the stored height, in the same world.
                p.teleport(new Location(Bukkit.getWorld(p.getWorld().getName()), Biomes.getBiomes().getLocationsConfig().getInt("Biome List." + p.getWorld().getName() + "." + args[1].toUpperCase() + ".x") - 0.5, Biomes.getBiomes().getLocationsConfig().getInt("Biome List." + p.getWorld().getName() + "." + args[1].toUpperCase() + ".y") + 1, Biomes.getBiomes().getLocationsConfig().getInt("Biome List." + p.getWorld().getName() + "." + args[1].toUpperCase() + ".z") - 0.5));
                return true;
            }
        } else {
            p.sendMessage(np);
        }
        return false;
	}
    
}
