// Stand-in for the Bukkit server API, written from the calls of this project (see README.md).
package org.bukkit.command;

/** A command that plugin.yml declares, named as it is declared there. */
public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
