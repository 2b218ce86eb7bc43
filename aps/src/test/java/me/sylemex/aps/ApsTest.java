/*
 * Starts the plugin from the plugin.yml on the test classpath inside a fresh temporary folder,
 * drives it with typed lines and compares what the server prints. Each test calls start() first,
 * since type() needs the server it creates. The expected texts use CONFIG's values with & codes
 * shown as §, and kicked() builds the two lines of a kick.
 */
package me.sylemex.aps;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** Starts the plugin as the stand-in server does and types lines as its start command does. */
public class ApsTest {

    /** A config already on the server; its Prefix differs from the one that aps writes itself. */
    private static final String CONFIG = "Prefix: '&e[&fT&e] '\nHaveProtectPermission: '&aGeschützt'\n"
            + "BroadcastKick: ' &cgekickt'\nPlayerKick: '&cKick '\nReason: '&7Grund'\n"
            + "ReloadMessage: '&aNeu geladen'\nNoPermissionMessage: '&cKeine Rechte'\n";
    /**
     * CONFIG's Prefix with each & turned into §: '&e[&fT&e] ' becomes this.
     */
    private static final String P = "§e[§fT§e] ";
    /**
     * The Prefix that aps writes by default, translated the same way. The tests expect it on lines
     * that aps sends itself, even though CONFIG sets another Prefix.
     */
    private static final String APS = "§f[§9APS§f] ";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    private File config() {
        return new File(folder.getRoot(), "plugins/APS/config.yml");
    }

    /**
     * The config is written before enable(), which loads it. The server puts the data folder at
     * plugins/ plus the plugin's name, APS, so config() points into it.
     */
    private void start(String config) throws Exception {
        config().getParentFile().mkdirs();
        Files.writeString(config().toPath(), config);
        server = new StandInServer(folder.getRoot(), new PrintStream(out, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
        server.enable();
    }

    /** What the server prints for the typed lines. */
    private String type(String... lines) {
        // Permission lines print nothing, so the result holds only the answers to commands.
        out.reset();
        for (String line : lines) {
            server.type(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * For P and Sam, the broadcast ends in "Sam §cgekickt", because BroadcastKick starts with a
     * space. The kick line reads P + "§cKick §7Grund".
     */
    private static String kicked(String prefix, String name) {
        return "[broadcast] " + prefix + name + " §cgekickt\n[kick " + name + "] " + prefix + "§cKick §7Grund\n";
    }

    @Test
    public void enableWritesEveryDefaultKeyAndKeepsSetValuesThenDisable() throws Exception {
        // The plugin's start and stop lines go to System.out, not to the server's stream. finally
        // restores System.out even when start fails.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            start("Reason: 'Eigener Grund'\n");
            server.disable();
        } finally {
            System.setOut(console);
        }
        assertEquals("[APS] Version 1.0\n[APS] wird Aktiviert\n[APS] Konfiguration wurde geladen!\n"
                + "[APS] wird Deaktiviert\n[APS] Konfiguration wurde gespeichert!\n", printed.toString(StandardCharsets.UTF_8));
        Map<String, Object> written;
        try (InputStream in = Files.newInputStream(config().toPath())) {
            written = new Yaml().load(in);
        }
        assertEquals("Eigener Grund", written.get("Reason"));
        assertEquals("&f[&9APS&f] ", written.get("Prefix"));
        // The file held only Reason, and seven keys come back, so the others were added from the
        // defaults without overwriting Reason.
        assertEquals(7, written.size());
    }

    @Test
    public void pluginsTypedExactlyIsAnsweredByChatListener() throws Exception {
        start(CONFIG);
        assertEquals(kicked(P, "Sam"), type("Sam /plugins"));
        assertEquals("[Pat] " + P + "§aGeschützt\n[Dee] " + P + "[APS v1.0]\n",
                type("Pat +aps.protect", "Pat /plugins", "Dee +aps.display", "Dee /Plugins"));
        assertEquals("[Alex] " + P + "§aGeschützt\n[Alex] " + P + "[APS v1.0]\n",
                type("Alex +aps.protect", "Alex +aps.display", "Alex /PLUGINS"));
    }

    @Test
    public void pluginsWithArgumentsReachesApsAndTheConsoleGetsTheUsage() throws Exception {
        start(CONFIG);
        // With an argument the line is not cancelled, so it is dispatched and main passes
        // "plugins" on to aps. Its kick carries the APS prefix.
        assertEquals(kicked(APS, "Sam"), type("Sam /plugins x"));
        assertEquals("[Alex] " + APS + "§aGeschützt\n", type("Alex +aps.protect", "Alex /plugins x"));
        // Console lines skip the event. aps returns false for this line, so the server prints the
        // usage.
        assertEquals("[console] /plugins\n", type("console plugins"));
    }

    @Test
    public void blockedCommandsKickOnceAllButProtectAndDisplayHolders() throws Exception {
        start(CONFIG);
        type("Alex +aps.protect", "Bo +aps.display");
        // The console holds every permission yet gets only the protect line, so these commands
        // answer aps.protect holders without the plugin list.
        for (String command : new String[] {"pl", "plugin", "about", "version", "?"}) {
            assertEquals(command, kicked(P, "Sam"), type("Sam /" + command));
            assertEquals(command, "[Alex] " + P + "§aGeschützt\n", type("Alex /" + command));
            assertEquals(command, "[console] " + P + "§aGeschützt\n", type("console " + command));
            assertEquals(command, "[Bo] " + P + "[APS v1.0]\n", type("Bo /" + command));
        }
    }

    @Test
    public void apscheckAnswersTheConsole() throws Exception {
        start(CONFIG);
        assertEquals("[console] " + P + "ist auf diesem Server installiert!\n", type("console apscheck"));
    }

    @Test
    public void apsReloadsTheConfigForReloadHoldersOnly() throws Exception {
        start(CONFIG);
        assertEquals("[Sam] " + P + "§cKeine Rechte\n", type("Sam /aps"));
        // The file changes while the server runs: the first /aps still shows the old
        // ReloadMessage, and the second shows the new one.
        Files.writeString(config().toPath(), CONFIG.replace("&aNeu geladen", "&bAnders"));
        assertEquals("[Root] " + P + "§aNeu geladen\n", type("Root +aps.reload", "Root /aps"));
        assertEquals("[Root] " + P + "§bAnders\n", type("Root /aps"));
    }
}
