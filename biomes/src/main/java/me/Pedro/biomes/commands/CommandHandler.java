/*
 * Dispatches the biome command to handlers registered by name. Senders that are not players get
 * biome_error_notaplayer, and no arguments run the "biome" handler. Otherwise the first argument,
 * lowercased, picks the handler, and a name never registered gets biome_unknown_subcommand.
 */
package me.Pedro.biomes.commands;

import java.util.HashMap;

import me.Pedro.biomes.Biomes;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {
    private final HashMap<String, CommandInterface> commands = new HashMap<>();

    public void register(String name, CommandInterface cmd) {
        commands.put(name, cmd);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_error_notaplayer")));
            return true;
        }
        if (args.length == 0) {
            // Expects a handler registered under "biome"; without one, get gives null and this
            // call throws.
            return commands.get("biome").onCommand(sender, cmd, commandLabel, args);
        }
        if (commands.containsKey(args[0].toLowerCase())) {
            // The full args go on, so the handler sees its own name at args[0].
            return commands.get(args[0].toLowerCase()).onCommand(sender, cmd, commandLabel, args);
        }
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Biomes.getBiomes().getConfig().getString("biome_unknown_subcommand")));
        return true;
    }
}
