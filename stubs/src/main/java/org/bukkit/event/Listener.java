// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit.event;

/** Marks a class whose @EventHandler methods the plugin manager calls. */
public interface Listener {
}
