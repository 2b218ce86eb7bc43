// Stand-in for the Bukkit server that loads a plugin, written from the calls of this project (see
// README.md). It does the host's part and no more.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads one plugin, then takes typed lines: "NAME /COMMAND ARGS" (player NAME types a command),
 * "NAME +PERMISSION" (player NAME is given a permission) and "console COMMAND ARGS". Each message
 * is printed as "[NAME] text", "[broadcast] text" or "[kick NAME] text".
 */
public class StandInServer implements Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Person> players = new HashMap<>();
    private final Sender console = new Sender("console", null);
    private JavaPlugin plugin;

    /** A server that runs in the folder and prints its messages to out. */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Usage: java -jar bukkit-standin.jar PLUGIN.jar, then type lines; the input's end stops it. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                StandInServer.class.getClassLoader()));
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.type(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.disable();
    }

    /** Reads plugin.yml through the loader and creates its main class. */
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        pluginManager.addPlugin(plugin);
    }

    public void enable() {
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** Takes one typed line. */
    public void type(String line) {
        String[] parts = line.trim().split("\\s+", 2);
        if (parts.length < 2) {
            return;
        }
        if (parts[0].equals("console")) {
            dispatch(console, parts[1]);
            return;
        }
        Person player = players.computeIfAbsent(parts[0], Person::new);
        if (parts[1].startsWith("+")) {
            player.permissions.add(parts[1].substring(1));
        } else if (parts[1].startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, parts[1]);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                dispatch(player, parts[1].substring(1));
            }
        }
    }

    /** Runs a command that plugin.yml declares, its label matched ignoring case. */
    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split("\\s+");
        String name = null;
        for (String declared : plugin.getDescription().getCommands().keySet()) {
            if (declared.equalsIgnoreCase(words[0])) {
                name = declared;
            }
        }
        if (name == null) {
            sender.sendMessage("Unknown command");
        } else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage("/" + words[0]);
        }
    }

    @Override
    public void broadcastMessage(String message) {
        out.println("[broadcast] " + message);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The console, holding every permission, or a player. */
    private class Sender implements CommandSender {
        final String name;
        final Set<String> permissions;

        Sender(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }

        public String getName() {
            return name;
        }
    }

    private class Person extends Sender implements Player {
        Person(String name) {
            super(name, new HashSet<>());
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public void kickPlayer(String message) {
            out.println("[kick " + name + "] " + message);
        }
    }
}
