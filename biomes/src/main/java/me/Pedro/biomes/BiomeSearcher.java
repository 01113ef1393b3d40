/*
 * Scans every block column in a rectangle on the x–z plane and collects the distinct biomes it
 * finds. For the first column of each new biome, it writes that column's coordinates into the
 * plugin's shared locations config and saves the file. The constructor only turns two corners into
 * min/max bounds, and each getBiomeList call rescans and rewrites.
 */
package me.Pedro.biomes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Biome;

public class BiomeSearcher {
    private World world;
    private double xMin = 0;
    private double xMax = 0;
    private double zMin = 0;
    private double zMax = 0;
    
    /**
     * Surface height of the column last scanned, overwritten for every column and written out as
     * the stored y.
     */
    private double y = 0;
    
    public BiomeSearcher(Location loc1, Location loc2) {
        this.world = loc1.getWorld();
        this.xMin = Math.min(loc1.getX(), loc2.getX());
        this.xMax = Math.max(loc1.getX(), loc2.getX());
        this.zMin = Math.min(loc1.getZ(), loc2.getZ());
        this.zMax = Math.max(loc1.getZ(), loc2.getZ());
    }
    
    public ArrayList<Biome> getBiomeList() {        
        ArrayList<Biome> biomes = new ArrayList<>();
        
        // Bounds are half-open: corners at x 10 and 13 scan columns 10, 11 and 12, and equal
        // whole-number corners scan nothing.
        for (int x = (int)xMin; x < xMax; x++) {
            for (int z = (int)zMin; z < zMax; z++) {

            y = Math.abs(world.getHighestBlockYAt(x, z));
            Biome biome = world.getBiome(x, z);
                // Only a biome's first column in this scan is stored; a later scan overwrites the
                // point for every biome it finds again.
                if (!biomes.contains(biome)) {
                    biomes.add(biome);
                    Biomes.getBiomes().getLocationsConfig().set("Biome List." + world.getName() + "." + biome + ".x", x);
                    Biomes.getBiomes().getLocationsConfig().set("Biome List." + world.getName() + "." + biome + ".y", y);
                    Biomes.getBiomes().getLocationsConfig().set("Biome List." + world.getName() + "." + biome + ".z", z);
                try {
                    Biomes.getBiomes().getLocationsConfig().save(Biomes.getBiomes().getLocations());
                } catch (IOException ex) {
                    Logger.getLogger(BiomeSearcher.class.getName()).log(Level.SEVERE, null, ex);
                }                   
                }
            }
        }
        
        return biomes;
    }
}
