// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit;

/** Holds the running server, as the host sets it when it starts. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** The host's part: called once by the server that starts. */
    public static void setServer(Server running) {
        server = running;
    }
}
