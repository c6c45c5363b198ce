// Stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

/**
 * The sender of a command: the console or a player.
 */
public interface CommandSender {
}
