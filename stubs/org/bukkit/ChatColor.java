// Stand-in for Bukkit's ChatColor (see README: stubs/).
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns altChar followed by a colour or format code into the game's section sign. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altChar)) + "(?=[0-9a-fA-Fk-oK-OrR])",
				"\u00a7");
	}
}
