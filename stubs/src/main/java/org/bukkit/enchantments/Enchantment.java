package org.bukkit.enchantments;

/** Stand-in for Bukkit's Enchantment: the curses the plug-in adds. */
public enum Enchantment {
	VANISHING_CURSE, BINDING_CURSE
}
