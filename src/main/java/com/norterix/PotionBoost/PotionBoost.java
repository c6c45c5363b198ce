/*
 * Handles the potion command by the number of arguments the sender types: two arguments apply an
 * effect to the sender, three apply it to a named online player, and "list" prints the effect
 * names. Any other count prints usage help. Each branch replies by chat message to a player sender
 * or through the shared logger for any other sender. The enable and disable hooks only write
 * status lines to that same logger.
 */
package com.norterix.PotionBoost;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionBoost extends JavaPlugin {
	
	/**
	 * Shared by the lifecycle hooks and every console reply in onCommand, so non-player output
	 * lands in the server log rather than a chat window.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	
	@Override
	public void onEnable() {
		logger.info("PotionBoost by exampledev has been enabled on your server.");
	}
	
	@Override
	public void onDisable() {
		logger.info("PotionBoost by exampledev has been disabled on your server.");
	}
	
	@Override	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Returning true below marks the command as handled, so Bukkit does not also show the
		// usage text from the plugin descriptor; other command names fall through to false.
		if (cmd.getName().equalsIgnoreCase("potion")) {
			// The self-apply form needs a player sender, because the effect goes on the sender; a
			// console sender only gets a log line.
			if (args.length == 2) {
				if (sender instanceof Player) {
					final Player player = (Player) sender;
					if (player.hasPermission("PotionBoost.potion.self")) {
						String reqPotion = args[0];
						Integer effTime;
						try {
							effTime = Integer.parseInt(args[1]);
						} catch (NumberFormatException e) {
							// non-numeric input is reported as an invalid duration
							effTime = 0;
						}
						// getByName returns null for an unknown name, which is checked before the
						// duration so a bad name is reported even when the seconds are also bad.
						if (PotionEffectType.getByName(reqPotion) == null)
							player.sendMessage(ChatColor.RED + "[PotionBoost] Invalid potion effect!");
						else if (effTime < 1 || effTime > 99999)
							player.sendMessage(ChatColor.RED + "[PotionBoost] Invalid number of seconds for potion to last!");
						else {
							// 20 ticks per second
							Integer potionTicks = effTime * 20;
							// The duration bound keeps the tick product in int range: 99999
							// seconds times 20 gives 1,999,980 ticks, and 30 seconds gives 600.
							// Amplifier 1 is the second effect level, so every grant is level II
							// rather than level I.
							player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(reqPotion), potionTicks, 1));
							player.sendMessage(ChatColor.YELLOW + "[PotionBoost] " + reqPotion.toUpperCase() + " has been added for " + effTime + " seconds");
						}
					} else
						player.sendMessage(ChatColor.RED + "[PotionBoost] You do not have permission to use this command.");
				} else
					logger.info("[PotionBoost] You must be a player to perform this action.");
			} else if (args.length == 1) {
				// A single argument other than "list" matches no branch, so it sends no reply yet
				// still returns true.
				if (args[0].equalsIgnoreCase("list")) {
					if (sender instanceof Player) {
						final Player player = (Player) sender;
						if (player.hasPermission("PotionBoost.potion.list")) {
							player.sendMessage(ChatColor.AQUA + "[PotionBoost] Available Potions: ");
							// This list is fixed text, not read from PotionEffectType, so it must
							// be edited by hand if the accepted names change.
							player.sendMessage(ChatColor.DARK_AQUA + "BLINDNESS, CONFUSION, DAMAGE_RESISTANCE, FAST_DIGGING, FIRE_RESISTANCE, HARM, HEAL, HUNGER, INCREASE_DAMAGE, INVISIBILITY, JUMP, NIGHT_VISION, POISON, REGENERATION, SLOW, SLOW_DIGGING, SPEED, WATER_BREATHING, WEAKNESS");
						} else
							player.sendMessage(ChatColor.RED + "[PotionBoost] You do not have permission to use this command.");
					} else {
						logger.info("[PotionBoost] Available Potions: ");
						logger.info("[PotionBoost] BLINDNESS, CONFUSION, DAMAGE_RESISTANCE, FAST_DIGGING, FIRE_RESISTANCE, HARM, HEAL, HUNGER, INCREASE_DAMAGE, INVISIBILITY, JUMP, NIGHT_VISION, POISON, REGENERATION, SLOW, SLOW_DIGGING, SPEED, WATER_BREATHING, WEAKNESS");
					}
				}
			} else if (args.length == 3) {
				if (sender instanceof Player) {
					final Player checkp = (Player) sender;
					if (checkp.hasPermission("PotionBoost.potion.others")) {
						// getPlayer returns null when no matching player is online, which drives
						// the "not online" reply below. The name lookup happens only after the
						// permission check passes.
						final Player typedp = Bukkit.getServer().getPlayer(args[0]);
						if (typedp != null) {
							String reqPotion = args[1];
							Integer effTime;
							try {
								effTime = Integer.parseInt(args[2]);
							} catch (NumberFormatException e) {
								// non-numeric input is reported as an invalid duration
								effTime = 0;
							}
							if (PotionEffectType.getByName(reqPotion) == null)
								checkp.sendMessage(ChatColor.RED + "[PotionBoost] Invalid potion effect!");
							else if (effTime < 1 || effTime > 99999)
								checkp.sendMessage(ChatColor.RED + "[PotionBoost] Invalid number of seconds for potion to last!");
							else {
								Integer potionTicks = effTime * 20;
								typedp.addPotionEffect(new PotionEffect(PotionEffectType.getByName(reqPotion), potionTicks, 1));
								checkp.sendMessage(ChatColor.YELLOW + "[PotionBoost] " + reqPotion.toUpperCase() + " has been added to " + typedp.getDisplayName() + " for " + effTime + " seconds");
							}
						} else {
							checkp.sendMessage(ChatColor.RED + "[PotionBoost] Player " + args[0] + " is not online!");
						}
					} else
						checkp.sendMessage(ChatColor.RED + "[PotionBoost] You do not have permission to use this command.");
				} else {
					// A non-player sender, such as the console, reaches this branch with no
					// permission check at all, and reports results through the logger instead of a
					// chat message.
					final Player typedp = Bukkit.getServer().getPlayer(args[0]);
					if (typedp != null) {
						String reqPotion = args[1];
						Integer effTime;
						try {
							effTime = Integer.parseInt(args[2]);
						} catch (NumberFormatException e) {
							// non-numeric input is reported as an invalid duration
							effTime = 0;
						}
						if (PotionEffectType.getByName(reqPotion) == null)
							logger.info("[PotionBoost] Invalid potion effect!");
						else if (effTime < 1 || effTime > 99999)
							logger.info("[PotionBoost] Invalid number of seconds for potion to last!");
						else {
							Integer potionTicks = effTime * 20;
							typedp.addPotionEffect(new PotionEffect(PotionEffectType.getByName(reqPotion), potionTicks, 1));
							logger.info("[PotionBoost] " + reqPotion.toUpperCase() + " has been added to " + typedp.getDisplayName() + " for " + effTime + " seconds");
						}
					} else
						logger.info("[PotionBoost] Player " + args[0] + " is not online!");
				}
			} else {
				// Zero arguments, or more than three, land here; the version string is read from
				// the plugin descriptor at call time.
				if (sender instanceof Player) {
					final Player player = (Player) sender;
					player.sendMessage(ChatColor.RED + "[PotionBoost] Usage:");
					player.sendMessage(ChatColor.YELLOW + "Help command: /potion");
					player.sendMessage(ChatColor.YELLOW + "Potions list: /potion list");
					player.sendMessage(ChatColor.YELLOW + "Apply potion to yourself: /potion PotionName SecondsToLast");
					player.sendMessage(ChatColor.YELLOW + "Apply potion to others: /potion PlayerName PotionName SecondsToLast");
					player.sendMessage(ChatColor.GREEN + "You are using PotionBoost " + this.getDescription().getVersion() + " by exampledev.");
				} else {
					logger.info("[PotionBoost] Usage:");
					logger.info("Help command: /potion");
					logger.info("Potions list: /potion list");
					logger.info("Apply potion to yourself: /potion PotionName SecondsToLast");
					logger.info("Apply potion to others: /potion PlayerName PotionName SecondsToLast");
					logger.info("You are using PotionBoost " + this.getDescription().getVersion() + " by exampledev.");
				}
			}
			// True is returned for every branch of this command, including rejected input, because
			// each branch already sent its own message.
			return true;
		}
		return false;
	}

}
