/*
 * Leaves a trail while a player glides in the launcher elytra: when particles are enabled, each
 * move event spawns five particles at the player's location, their type looked up by name from the
 * config through Particle.valueOf.
 */
package net.torneVel.ElytraLauncher;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class ParticleListener implements Listener {

	Main plugin;

	public ParticleListener(Main main) {
		plugin = main;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		/** GLIDING **/
		Player player = event.getPlayer();
		if (Variables.useParticles && player.isGliding() && ElytraListener.isLauncherItem(player.getInventory().getChestplate(), Material.ELYTRA)) {
			player.getWorld().spawnParticle(Particle.valueOf(Variables.flyParticles), player.getLocation(), 5);
		}
	}
}
