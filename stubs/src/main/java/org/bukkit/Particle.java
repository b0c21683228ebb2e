package org.bukkit;

/** Stand-in for Bukkit's particles: the ones config.yml names. */
public enum Particle {
	CLOUD
}
