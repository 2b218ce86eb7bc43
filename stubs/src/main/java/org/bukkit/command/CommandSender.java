// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
