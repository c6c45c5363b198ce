// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public interface Player extends CommandSender {
	
	boolean hasPermission(String node);
	
	void sendMessage(String message);
	
	String getDisplayName();
	
	boolean addPotionEffect(PotionEffect effect);

}
