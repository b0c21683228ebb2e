package org.bukkit;

/** Stand-in for Bukkit's item types: the ones the plug-in and the console use. */
public enum Material {
	AIR, ELYTRA, FIREWORK_ROCKET, DIAMOND_CHESTPLATE, STONE
}
