// Stand-in for a Bukkit world: its biomes lie in a fixed layout of 16 by 16 squares until setBiome changes a column,
// and the height of its ground rises and falls with x and z.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Biome;

public class World {
    private final String name;
    private final Map<String, Biome> changed = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Biome getBiome(int x, int z) {
        Biome[] biomes = Biome.values();
        return changed.getOrDefault(x + "," + z, biomes[Math.floorMod(Math.floorDiv(x, 16) + 2 * Math.floorDiv(z, 16), biomes.length)]);
    }

    public void setBiome(int x, int z, Biome biome) {
        changed.put(x + "," + z, biome);
    }

    public int getHighestBlockYAt(int x, int z) {
        // Ranges 62 to 69; x=1, z=1 gives 65.
        return 62 + Math.floorMod(x + 2 * z, 8);
    }
}
