// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    /** Sends the message to every player and to the console. */
    void broadcastMessage(String message);

    PluginManager getPluginManager();
}
