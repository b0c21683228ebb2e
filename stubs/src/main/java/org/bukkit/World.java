package org.bukkit;

/** Stand-in for Bukkit's World: particles spawned in it are printed to the server's log. */
public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		Bukkit.getServer().print(count + " " + particle + " particles at " + location);
	}
}
