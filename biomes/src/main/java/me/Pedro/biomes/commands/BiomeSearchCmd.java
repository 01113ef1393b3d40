/*
 * Handles the search subcommand for players with biomes.search or biomes.*. It parses two radii,
 * builds a rectangle centred on the player's block position and reports the distinct biomes inside
 * it. Running the search also stores a teleport point for each biome found, through BiomeSearcher.
 * A wrong argument count shows the usage text, and a non-numeric radius shows a format error.
 */
package me.Pedro.biomes.commands;

import java.util.ArrayList;

import me.Pedro.biomes.BiomeSearcher;
import me.Pedro.biomes.Biomes;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BiomeSearchCmd implements CommandInterface {
    String np = ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("no_permission"));

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player p = (Player) sender;
        
        if (p.hasPermission("biomes.search") || p.hasPermission("biomes.*")) {
            if (args.length == 1) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_search_usage")));
                return true;
            }
            if (args.length == 2) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_search_usage")));
                return true;
            }
            // args[0] holds the subcommand word, so the radii are args[1] and args[2].
            if (args.length == 3) {
                int radx = 0;
                int radz = 0;
                try {
                    radx = Integer.parseInt(args[1]);
                    radz = Integer.parseInt(args[2]);
                    
                    // Example: a player at block (100, 200) with radii 5 and 3 gives corners (95,
                    // 197) and (105, 203), so columns x 95 to 104 and z 197 to 202 are scanned.
                    // Negative radii work because the searcher orders the corners.
                    Location loc1 = new Location(p.getWorld(), p.getLocation().getBlockX() - radx, 0, p.getLocation().getBlockZ() - radz);
                    Location loc2 = new Location(p.getWorld(), p.getLocation().getBlockX() + radx, 0, p.getLocation().getBlockZ() + radz);
                    BiomeSearcher biomeSearcher = new BiomeSearcher(loc1, loc2);
                    ArrayList<Biome> biomes = biomeSearcher.getBiomeList();
                    
                    // This calls getBiomeList again, which rescans the area. A radius of 0 on
                    // either axis gives equal whole-number bounds, an empty list and the no-biome
                    // message.
                    if (biomeSearcher.getBiomeList().isEmpty()) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_search_error_nobiomefound")));
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_search")) + biomes.toString());
                    }
                } catch (NumberFormatException ex) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_search_error_wrongnumberformat")));
                }
                return true;
            }
            if (args.length > 3) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_search_usage")));
                return true;
            }
        } else {
            p.sendMessage(np);
        }        
        // Reached without permission or with no arguments.
        return false;
	}
    
}
