package org.bukkit;

/** Stand-in for Bukkit's sounds: the ones config.yml names. */
public enum Sound {
	ENTITY_FIREWORK_ROCKET_LAUNCH, ENTITY_PLAYER_SMALL_FALL
}
