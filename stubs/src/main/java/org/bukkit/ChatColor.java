package org.bukkit;

/** Stand-in for Bukkit's colour codes: '&' style codes become section-sign codes, which printing leaves out. */
public final class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}

	public static String stripColor(String input) {
		return input.replaceAll("\u00A7[0-9a-fk-orA-FK-OR]", "");
	}
}
