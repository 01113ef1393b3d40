// Stand-in for Bukkit's Biome: the biomes of the stand-in world.
package org.bukkit.block;

public enum Biome {
    /**
     * Only eight here; Bukkit's enum has many more.
     */
    PLAINS, FOREST, DESERT, TAIGA, SWAMPLAND, JUNGLE, SAVANNA, OCEAN
}
