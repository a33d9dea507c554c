// Stand-in for the Bukkit API: a command, named by its first word.
package org.bukkit.command;

public record Command(String getName) {
}
