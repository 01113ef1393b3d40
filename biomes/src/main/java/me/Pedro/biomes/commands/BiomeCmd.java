/*
 * Tells the player the biome of the block column they stand in, putting its name into the
 * configured biome_current text at %b, provided they hold biomes.biome or biomes.*; otherwise it
 * sends the no_permission text and returns false.
 */
package me.Pedro.biomes.commands;

import me.Pedro.biomes.Biomes;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BiomeCmd implements CommandInterface {
    /**
     * Read when this object is built, so it keeps the config text of that moment.
     */
    String np = ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("no_permission"));

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        Player p = (Player) sender;
        Location loc = p.getLocation();

        if (p.hasPermission("biomes.biome") || p.hasPermission("biomes.*")) {
            Biome biome = p.getWorld().getBiome(loc.getBlockX(), loc.getBlockZ());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_current")).replace("%b", biome.toString()));
            return true;
        } else {
            p.sendMessage(np);
        }
        return false;
    }
}
