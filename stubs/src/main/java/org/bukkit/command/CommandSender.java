// Stand-in for Bukkit's CommandSender: whoever runs a command, and what they may do.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
