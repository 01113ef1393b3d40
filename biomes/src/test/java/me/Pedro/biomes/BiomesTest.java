/*
 * Runs the Biomes plug-in end to end. Each test builds a Server over a fresh temporary plugins
 * folder, which loads and enables the plug-ins found on the classpath. It then types commands as
 * one player and checks the chat answers, the locations.yml the plug-in writes and the world's
 * biomes. Expected answers come from the plug-in's own configuration through msg, so they follow
 * config.yml rather than fixed text.
 */
package me.Pedro.biomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BiomesTest {
    /**
     * Logger.getLogger returns one shared logger per name, and JavaPlugin.getLogger asks for the
     * plug-in's name, so a plug-in named Biomes logs here.
     */
    static final Logger LOG = Logger.getLogger("Biomes");
    final List<String> logged = new ArrayList<>();
    @TempDir
    File plugins;
    Server server;
    World world;

    /**
     * Call this first in each test. The handler goes on before the Server is built so the load and
     * enable lines are caught, and building the Server sets Bukkit.server, which performCommand
     * dispatches through. Null permissions give the player every permission; a set gives only
     * those in it.
     */
    Player start(Set<String> permissions) throws Exception {
        LOG.addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        server = new Server(plugins);
        world = server.getWorld("world");
        return new Player(new Location(world, 0, 64, 0), permissions);
    }

    /**
     * Clears the player's messages so the result holds only this command's answers, and copies
     * them because the next call clears the list.
     */
    static List<String> type(Player p, String command) {
        p.messages.clear();
        p.performCommand(command);
        return new ArrayList<>(p.messages);
    }

    /**
     * Reads the running plug-in's configuration and turns & codes into § codes as the plug-in
     * does.
     */
    static String msg(String key) {
        return ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString(key));
    }

    /**
     * Reads the file from disk on each call, so it shows what the plug-in saved; a missing file
     * gives an empty configuration.
     */
    FileConfiguration locations() {
        return YamlConfiguration.loadConfiguration(new File(plugins, "Biomes/locations.yml"));
    }

    @Test
    void loadsEnablesAnswersBiomeAndDisables() throws Exception {
        Player p = start(null);
        assertTrue(logged.containsAll(List.of("Loading Biomes...", "Setting Locations...", "Biomes Loaded Successfully!", ChatColor.GREEN + "Plugin Enabled.")));
        assertTrue(new File(plugins, "Biomes/config.yml").isFile() && new File(plugins, "Biomes/locations.yml").isFile());
        assertEquals(List.of(msg("biome_current").replace("%b", world.getBiome(0, 0).toString())), type(p, "biome"));
        server.stop();
        assertEquals("Plugin Disabled.", logged.get(logged.size() - 1));
    }

    @Test
    void searchRecordsEachBiomeOnceAndTpGoesThere() throws Exception {
        Player p = start(null);
        server.move(p, 40, 40);
        world.setBiome(41, 42, Biome.DESERT);
        world.setBiome(42, 42, Biome.DESERT);
        // Apart from the two DESERT columns, every column near (40, 40) lies in the layout's
        // square from 32 to 47 on both axes, so exactly two biomes are expected, each listed once.
        assertEquals(List.of(msg("biome_search") + List.of(world.getBiome(40, 40), Biome.DESERT)), type(p, "biome search 3 3"));
        assertEquals(41, locations().getInt("Biome List.world.DESERT.x"));
        // A search stores the column's ground height, while a location recorded from movement
        // stores the player's feet, one block higher.
        assertEquals(world.getHighestBlockYAt(41, 42), locations().getInt("Biome List.world.DESERT.y"));
        assertEquals(42, locations().getInt("Biome List.world.DESERT.z"));

        assertEquals(List.of(msg("biome_teleport").replace("%b", "DESERT")), type(p, "biome tp desert"));
        // The teleport lands half a block below the stored x and z, so stored (41, 42) gives
        // (40.5, 41.5), one block above the stored ground.
        assertEquals(40.5, p.getLocation().getX());
        assertEquals(world.getHighestBlockYAt(41, 42) + 1, p.getLocation().getBlockY());
        assertEquals(41.5, p.getLocation().getZ());
    }

    @Test
    void setChangesTheSelectionAndUndoPutsItBack() throws Exception {
        Player p = start(null);
        world.setBiome(1, 1, Biome.OCEAN);
        Biome[] before = {world.getBiome(0, 0), world.getBiome(1, 1), world.getBiome(2, 1)};
        type(p, "/pos1");
        server.move(p, 2, 1);
        type(p, "/pos2");
        // %b_old is expected to be the biome at (2, 1), where the player stands; (0, 0) has the
        // same biome and only (1, 1) was changed, to OCEAN.
        assertEquals(msg("biome_set").replace("%b_old", before[2].toString()).replace("%b_new", "JUNGLE"), type(p, "biome set jungle").get(0));
        for (int x = 0; x <= 2; x++) {
            for (int z = 0; z <= 1; z++) {
                assertEquals(Biome.JUNGLE, world.getBiome(x, z));
            }
        }
        type(p, "biome set undo");
        assertEquals(List.of(before), List.of(world.getBiome(0, 0), world.getBiome(1, 1), world.getBiome(2, 1)));
    }

    @Test
    void movingRecordsTheFirstLocationOfEachBiome() throws Exception {
        Player p = start(null);
        server.move(p, 20, 3);
        server.move(p, 40, 5);
        // (20, 3) and (21, 7) share one 16 by 16 square and so one biome, so this visit must not
        // replace the record from (20, 3).
        server.move(p, 21, 7);
        FileConfiguration locations = locations();
        assertEquals(List.of(20, world.getHighestBlockYAt(20, 3) + 1, 3), List.of(locations.getInt("Biome List.world." + world.getBiome(20, 3) + ".x"), locations.getInt("Biome List.world." + world.getBiome(20, 3) + ".y"), locations.getInt("Biome List.world." + world.getBiome(20, 3) + ".z")));
        assertEquals(40, locations.getInt("Biome List.world." + world.getBiome(40, 5) + ".x"));
        type(p, "biome tp " + world.getBiome(21, 7));
        // 19.5 is the first record's x of 20 less half a block, so the visit at x 21 was not
        // stored.
        assertEquals(19.5, p.getLocation().getX());
    }

    @Test
    void helpReloadAndDisable() throws Exception {
        Player p = start(null);
        assertEquals(List.of("§a[Biomes] §fUse: §c/biomes help"), type(p, "biomes"));
        List<String> help = type(p, "biomes help");
        assertTrue(help.stream().anyMatch(line -> line.startsWith("§f/biome set undo ")));
        assertTrue(help.stream().anyMatch(line -> line.startsWith("§f/biome search ")));

        Path config = new File(plugins, "Biomes/config.yml").toPath();
        Files.writeString(config, Files.readString(config).replace("You are in the biome", "Standing in"));
        // Written without the plug-in's knowledge; the reload below must read it instead of
        // overwriting it with what the plug-in held in memory.
        Files.writeString(new File(plugins, "Biomes/locations.yml").toPath(), "Biome List: {world: {FOREST: {x: 7, y: 70, z: 9}}}");
        List<String> console = new ArrayList<>();
        CommandSender admin = new CommandSender() {
            public void sendMessage(String message) {
                console.add(message);
            }

            public boolean hasPermission(String name) {
                return true;
            }
        };
        // admin is not a Player, so the handler answers biome_error_notaplayer even though admin
        // has every permission.
        server.dispatchCommand(admin, "biome");
        server.dispatchCommand(admin, "biomes reload");
        assertEquals(List.of(msg("biome_error_notaplayer"), msg("plugin_reloaded")), console);
        assertTrue(type(p, "biome").get(0).contains("Standing in"));
        assertEquals(7, locations().getInt("Biome List.world.FOREST.x"));

        assertEquals(List.of(msg("plugin_disabled")), type(p, "biomes disable"));
        assertFalse(Biomes.getBiomes().isEnabled());
        // Once the plug-in is disabled, the server refuses its commands with its own message, so
        // the biome answer is gone.
        assertFalse(type(p, "biome").get(0).contains("Standing in"));
    }

    @Test
    void errorAnswers() throws Exception {
        Player p = start(null);
        for (String command : List.of("biome search", "biome search 3", "biome search 1 2 3")) {
            assertEquals(List.of(msg("biome_search_usage")), type(p, command));
        }
        assertEquals(List.of(msg("biome_search_error_wrongnumberformat")), type(p, "biome search 3 x"));
        assertEquals(List.of(msg("biome_search_error_nobiomefound")), type(p, "biome search 0 9"));
        assertEquals(List.of(msg("biome_teleport_usage")), type(p, "biome tp"));
        assertEquals(List.of(msg("biome_teleport_error_nolocation")), type(p, "biome tp desrt"));
        assertEquals(List.of(msg("biome_set_usage")), type(p, "biome set"));
        // No selection was made in this test, so WorldEdit has no region to give.
        assertEquals(List.of(msg("biome_set_error_noregionselected")), type(p, "biome set jungle"));
        assertEquals(List.of(msg("biome_unknown_subcommand")), type(p, "biome foo"));
    }

    @Test
    void withoutPermissionEachCommandAnswersNoPermissionOnly() throws Exception {
        Player p = start(Set.of());
        Biome biome = world.getBiome(0, 0);
        // A full selection is made so that only the permission check can stop "biome set ocean";
        // the selection commands check no permission.
        type(p, "/pos1");
        type(p, "/pos2");
        for (String command : List.of("biome", "biome search 3 3", "biome tp plains", "biome set ocean", "biomes", "biomes reload", "biomes disable")) {
            for (String answer : type(p, command)) {
                assertEquals(msg("no_permission"), answer);
            }
        }
        assertEquals(biome, world.getBiome(0, 0));
        assertEquals(null, locations().get("Biome List"));
        assertTrue(Biomes.getBiomes().isEnabled());
        // Still 64, the height the player was created at, so no command moved them.
        assertEquals(64, p.getLocation().getBlockY());
    }
}
