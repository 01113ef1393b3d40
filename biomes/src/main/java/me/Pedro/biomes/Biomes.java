/*
 * Main plugin class: it owns locations.yml, which holds one saved point per world and biome, and
 * wires up the biome subcommands, the biomes command and the move listener. Other classes reach it
 * through the static getBiomes lookup and share its locations config through the getters, saving
 * to the file from getLocations. onEnable reloads that config from disk, so anything set in memory
 * but not saved is dropped on each enable.
 */
package me.Pedro.biomes;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.Pedro.biomes.commands.BiomeCmd;
import me.Pedro.biomes.commands.BiomeSearchCmd;
import me.Pedro.biomes.commands.BiomeSetCmd;
import me.Pedro.biomes.commands.BiomeTpCmd;
import me.Pedro.biomes.commands.BiomesCmd;
import me.Pedro.biomes.commands.CommandHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Biomes extends JavaPlugin {
    /**
     * Resolved when the plugin object is constructed; the config is loaded from it here and again
     * in onEnable.
     */
    File locations = new File(getDataFolder() + "/locations.yml");
    FileConfiguration locationsConfig = YamlConfiguration.loadConfiguration(locations);
    
    public void saveLocations(FileConfiguration locationsConfig, File locations) {
        try {
            locationsConfig.save(locations);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public FileConfiguration getLocationsConfig() {
        return this.locationsConfig;
    }
        
    public File getLocations() {
        return this.locations;
    }
    
    /**
     * All three subcommands go into one handler, which becomes the executor of biome; repeating
     * setExecutor with the same handler has no further effect.
     */
    public void registerCommands() {
        CommandHandler handler = new CommandHandler();
         
        handler.register("biome", new BiomeCmd());
        handler.register("set", new BiomeSetCmd());
        getCommand("biome").setExecutor(handler);
        
        handler.register("tp", new BiomeTpCmd());
        getCommand("biome").setExecutor(handler);
        
        handler.register("search", new BiomeSearchCmd());
        getCommand("biome").setExecutor(handler);
    }
  
    @Override
    public void onEnable() {
        registerCommands();
        
        getServer().getPluginManager().registerEvents(new Events(this), this);      
        getCommand("biomes").setExecutor(new BiomesCmd(this));
        
        // Writes the bundled default config only if none exists yet.
        saveDefaultConfig();
        
        locationsConfig = YamlConfiguration.loadConfiguration(locations);
        try {
            locationsConfig.save(locations);
        } catch (IOException ex) {
            Logger.getLogger(Biomes.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        getLogger().info(ChatColor.GREEN + "Plugin Enabled.");
    }
    
    @Override
    public void onLoad() {
        getLogger().info("Loading Biomes...");
        getLogger().info("Setting Locations...");
        getLogger().info("Biomes Loaded Successfully!");
    }
    
    @Override
    public void onDisable() {
        reloadConfig();
        saveConfig();
        getLogger().info("Plugin Disabled.");
    }
    
    /**
     * Looks the instance up by its registered name Biomes and casts it, so it works only once the
     * server has loaded this plugin.
     */
    public static Biomes getBiomes() {
        return (Biomes)Bukkit.getServer().getPluginManager().getPlugin("Biomes");
    } 
}
