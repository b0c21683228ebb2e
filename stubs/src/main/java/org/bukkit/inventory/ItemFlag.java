package org.bukkit.inventory;

/** Stand-in for Bukkit's ItemFlag: the flags the plug-in sets. */
public enum ItemFlag {
	HIDE_ENCHANTS, HIDE_UNBREAKABLE
}
