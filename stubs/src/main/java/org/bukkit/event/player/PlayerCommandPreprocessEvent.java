// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player typed a command; the server runs it afterwards unless a listener cancels it. */
public class PlayerCommandPreprocessEvent {
    private final Player player;
    private final String message;
    private boolean cancelled;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    /** The whole line as typed, with its leading slash. */
    public String getMessage() {
        return message;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
