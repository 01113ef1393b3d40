// Stand-in for WorldEdit: a plug-in with a selection for each player, made with //pos1 and //pos2 at the player's
// position, //setbiome <biome> to set the biome of every column of it, and //undo to put back what the last
// //setbiome changed.
package com.sk89q.worldedit.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sk89q.worldedit.IncompleteRegionException;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
    private final Map<Player, Session> sessions = new HashMap<>();

    public Session getSession(Player player) {
        return sessions.computeIfAbsent(player, key -> new Session());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player p = (Player) sender;
        Session session = getSession(p);
        switch (cmd.getName()) {
            case "/pos1":
                session.pos1 = p.getLocation();
                p.sendMessage("First position set to (" + p.getLocation().getBlockX() + ", " + p.getLocation().getBlockZ() + ").");
                return true;
            case "/pos2":
                session.pos2 = p.getLocation();
                p.sendMessage("Second position set to (" + p.getLocation().getBlockX() + ", " + p.getLocation().getBlockZ() + ").");
                return true;
            case "/setbiome":
                return setBiome(p, session, args);
            default:
                if (session.undo.isEmpty()) {
                    p.sendMessage("Nothing left to undo.");
                } else {
                    session.undo.forEach(Runnable::run);
                    session.undo.clear();
                    p.sendMessage("Undo successful.");
                }
                return true;
        }
    }

    private boolean setBiome(Player p, Session session, String[] args) {
        Biome biome;
        Location[] selection;
        try {
            biome = Biome.valueOf(args[0].toUpperCase());
            selection = session.getSelection(session.getSelectionWorld());
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            p.sendMessage("Usage: //setbiome <biome>");
            return true;
        } catch (IncompleteRegionException e) {
            p.sendMessage("Make a region selection first.");
            return true;
        }
        World world = selection[0].getWorld();
        session.undo.clear();
        for (int x = Math.min(selection[0].getBlockX(), selection[1].getBlockX()); x <= Math.max(selection[0].getBlockX(), selection[1].getBlockX()); x++) {
            for (int z = Math.min(selection[0].getBlockZ(), selection[1].getBlockZ()); z <= Math.max(selection[0].getBlockZ(), selection[1].getBlockZ()); z++) {
                Biome old = world.getBiome(x, z);
                int column = x;
                int row = z;
                session.undo.add(() -> world.setBiome(column, row, old));
                world.setBiome(x, z, biome);
            }
        }
        p.sendMessage("Biomes were changed in " + session.undo.size() + " columns.");
        return true;
    }

    public static class Session {
        private Location pos1;
        private Location pos2;
        /**
         * Only the last //setbiome's changes are kept, and //undo clears them; WorldEdit keeps a
         * history of edits that //undo steps back through.
         */
        private final List<Runnable> undo = new ArrayList<>();

        public World getSelectionWorld() {
            return pos1 == null ? null : pos1.getWorld();
        }

        /**
         * Gives the two corners as Locations, where WorldEdit's LocalSession.getSelection returns
         * a Region.
         */
        public Location[] getSelection(World world) throws IncompleteRegionException {
            if (pos1 == null || pos2 == null || pos1.getWorld() != world) {
                throw new IncompleteRegionException();
            }
            return new Location[] {pos1, pos2};
        }
    }
}
