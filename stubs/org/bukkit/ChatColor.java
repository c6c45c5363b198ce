// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum ChatColor {
	
	DARK_AQUA('3'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');
	
	private final char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return "\u00A7" + code;
	}

}
