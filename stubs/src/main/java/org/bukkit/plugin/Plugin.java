// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit.plugin;

/** A loaded plugin; its toString() is its name and version, as "APS v1.0". */
public interface Plugin {
}
