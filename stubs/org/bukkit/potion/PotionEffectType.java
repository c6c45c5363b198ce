// Stand-in for the Bukkit API, not the real one.
package org.bukkit.potion;

public enum PotionEffectType {
	
	BLINDNESS, CONFUSION, DAMAGE_RESISTANCE, FAST_DIGGING, FIRE_RESISTANCE, HARM, HEAL, HUNGER, INCREASE_DAMAGE, INVISIBILITY, JUMP, NIGHT_VISION, POISON, REGENERATION, SLOW, SLOW_DIGGING, SPEED, WATER_BREATHING, WEAKNESS;
	
	/**
	 * The effect of that name in any letter case, or null for an unknown one.
	 */
	public static PotionEffectType getByName(String name) {
		try {
			return valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

}
