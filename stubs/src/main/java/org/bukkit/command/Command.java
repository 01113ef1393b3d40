// Stand-in for Bukkit's plug-in command: a command named in a plugin.yml, run by the executor its plug-in set,
// the plug-in itself until then.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    private final String name;
    private final JavaPlugin owner;
    private CommandExecutor executor;

    public Command(String name, JavaPlugin owner) {
        this.name = name;
        this.owner = owner;
        this.executor = owner;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit throws a CommandException for a disabled plug-in; this stub messages the sender
        // and returns false instead.
        if (!owner.isEnabled()) {
            sender.sendMessage("Cannot execute command '" + label + "': the plug-in is disabled.");
            return false;
        }
        return executor.onCommand(sender, this, label, args);
    }
}
