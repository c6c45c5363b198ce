// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {
	
	/**
	 * The online player of that name, ignoring case, or null when none is online.
	 */
	Player getPlayer(String name);

}
