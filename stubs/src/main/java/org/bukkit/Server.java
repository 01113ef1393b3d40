// Stand-in for the Bukkit server, the host of this plug-in: it loads each plug-in whose plugin.yml is on the
// classpath, runs their commands and delivers their events. Its main puts one player in the world "world" and reads
// standard input: "/command ..." is typed in the chat, "move X Z" walks there, "command ..." runs on the server console
// (which may do anything); the end of input stops the server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here; Bukkit's Server is an interface the server software implements.
 */
public class Server {
    public final File pluginsFolder;
    public final Map<String, Command> commands = new HashMap<>();
    public String loading;
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();

    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) throws Exception {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
        List<JavaPlugin> plugins = new ArrayList<>();
        // Plug-ins are found as plugin.yml resources on the classpath, where Bukkit loads plug-in
        // jars from the plugins folder.
        for (URL url : Collections.list(Server.class.getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> description;
            try (InputStream in = url.openStream()) {
                description = new Yaml().load(in);
            }
            loading = (String) description.get("name");
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
            pluginManager.plugins.put(loading, plugin);
            for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
                commands.put(name, new Command(name, plugin));
            }
            plugins.add(plugin);
        }
        plugins.forEach(JavaPlugin::onLoad);
        plugins.forEach(pluginManager::enablePlugin);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void move(Player player, int x, int z) throws ReflectiveOperationException {
        Location to = new Location(player.getWorld(), x, player.getWorld().getHighestBlockYAt(x, z) + 1, z);
        player.teleport(to);
        pluginManager.callEvent(new PlayerMoveEvent(player, to));
    }

    public void stop() {
        pluginManager.plugins.values().forEach(pluginManager::disablePlugin);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server(new File("plugins"));
        Player player = new Player(new Location(server.world, 0, server.world.getHighestBlockYAt(0, 0) + 1, 0), args.length == 0 ? null : Set.of(args));
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
                System.out.println(message.replaceAll("\u00a7.", ""));
            }

            public boolean hasPermission(String name) {
                return true;
            }
        };
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.startsWith("/")) {
                player.performCommand(line.substring(1));
            } else if (line.matches("move -?\\d+ -?\\d+")) {
                String[] words = line.split(" ");
                server.move(player, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            } else if (!line.isBlank()) {
                server.dispatchCommand(console, line);
            }
        }
        server.stop();
    }
}
