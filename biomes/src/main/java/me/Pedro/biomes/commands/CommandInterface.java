/*
 * Contract each subcommand implements, matching the signature of Bukkit's command executor.
 */
package me.Pedro.biomes.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface CommandInterface {
    public boolean onCommand(CommandSender sender, Command cmd,  String commandLabel, String [ ] args);
}
