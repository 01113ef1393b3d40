/*
 * Handles the set subcommand by handing the work to WorldEdit. With an argument other than undo,
 * it checks that the player has a selection, announces the old and new biome names and runs
 * WorldEdit's setbiome as the player. With undo, it runs WorldEdit's undo. Only the biomes.set
 * permission is accepted here.
 */
package me.Pedro.biomes.commands;

import com.sk89q.worldedit.IncompleteRegionException;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import me.Pedro.biomes.Biomes;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BiomeSetCmd implements CommandInterface {
    String np = ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("no_permission"));

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player p = (Player) sender;
        Location loc = p.getLocation();
        World world = p.getWorld();
        // The old biome comes from the player's own column rather than the selection, and it is
        // used only in the message.
        Biome biome = world.getBiome(loc.getBlockX(), loc.getBlockZ());
        String bstring = biome.toString();
        
        if (p.hasPermission("biomes.set")) {
            if (args.length == 1) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_set_usage")));
                return true;
            }
            if (args.length == 2 && !args[1].equalsIgnoreCase("undo")) {
                try {
                    WorldEditPlugin worldEdit = (WorldEditPlugin)Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");
                    // Called only for its exceptions: it throws IncompleteRegionException when no
                    // complete region is selected. If WorldEdit is not loaded, the lookup yields
                    // null and getSession fails with a NullPointerException, which gets the same
                    // message.
                    worldEdit.getSession(p).getSelection(worldEdit.getSession(p).getSelectionWorld());
                            
                    // %b_old and %b_new in the configured text become the current biome and the
                    // uppercased argument.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_set")).replace("%b_old", bstring).replace("%b_new", args[1].toUpperCase()));
                    // The command name is /setbiome, WorldEdit's double-slash form; the argument
                    // is passed on as typed.
                    p.performCommand("/setbiome " + args[1]); 
                    return true;
                } catch (IncompleteRegionException ex) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_set_error_noregionselected")));
                    return true;
                } catch (NullPointerException ex) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_set_error_noregionselected")));
                    return true;
                }
            }
            if (args.length == 2 && args[1].equalsIgnoreCase("undo")) {            
                p.performCommand("/undo");
                return true;
            }
        } else {
            p.sendMessage(np);
        }
        return false;
	}           
}
