// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    String getName();

    String getDisplayName();

    /** Disconnects the player, showing the message. */
    void kickPlayer(String message);
}
