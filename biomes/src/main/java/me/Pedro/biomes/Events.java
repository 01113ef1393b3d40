/*
 * Listens for player movement and, when the current world has no point stored for the biome under
 * the player, records one in locations.yml so the tp command can return there later. Each move
 * also builds a searcher with both corners at the player's position, and that scan can store a
 * point itself.
 */
package me.Pedro.biomes;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.block.Biome;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Events implements Listener {
    public Biomes plugin;
    public Events (Biomes instance) {
        plugin = instance;
    }
    
    /**
     * Read once, when the listener is constructed.
     */
    String np = ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("no_permission"));

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        int locx = e.getPlayer().getLocation().getBlockX();
        int locz = e.getPlayer().getLocation().getBlockZ();
        int locy = e.getPlayer().getLocation().getBlockY();    
        
        Biome biomeEvent = e.getTo().getWorld().getBiome(locx, locz);
        // With equal corners the scan covers at most one column: at x 10.3 it scans column 10, and
        // at a whole-number or negative fractional x it scans none.
        BiomeSearcher biomeSearcher = new BiomeSearcher(e.getPlayer().getLocation(), e.getPlayer().getLocation());
                
        if (!biomeSearcher.getBiomeList().contains(biomeEvent)) {
            biomeSearcher.getBiomeList().add(biomeEvent); 
            try {
                // Throws a NullPointerException when no location is stored for this biome yet
                Biomes.getBiomes().getLocationsConfig().getString("Biome List." + e.getPlayer().getWorld().getName() + "." + biomeEvent + ".x").isEmpty();
            } catch (NullPointerException npe) {                   
                // Stores the block coordinates read at the start of the handler and saves the file
                // immediately.
                Biomes.getBiomes().getLocationsConfig().set("Biome List." + e.getPlayer().getWorld().getName() + "." + biomeEvent + ".x", locx);
                Biomes.getBiomes().getLocationsConfig().set("Biome List." + e.getPlayer().getWorld().getName() + "." + biomeEvent + ".y", locy);
                Biomes.getBiomes().getLocationsConfig().set("Biome List." + e.getPlayer().getWorld().getName() + "." + biomeEvent + ".z", locz);                    
                try {
                    Biomes.getBiomes().getLocationsConfig().save(Biomes.getBiomes().getLocations());
                } catch (IOException ex) {
                    Logger.getLogger(BiomeSearcher.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }                
    }        
}
