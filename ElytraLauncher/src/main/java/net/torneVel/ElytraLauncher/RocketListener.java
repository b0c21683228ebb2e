/*
 * Takes the launcher rockets back on landing: any move of a grounded player holding them in the
 * off hand empties that slot and sends the rocket revoke message. No sound is played, unlike the
 * elytra's landing.
 */
package net.torneVel.ElytraLauncher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class RocketListener implements Listener {

	Main plugin;

	public RocketListener(Main main) {
		plugin = main;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		/** LANDING **/
		Player player = event.getPlayer();
		if (player.isOnGround() && ElytraListener.isLauncherItem(player.getInventory().getItemInOffHand(), Material.FIREWORK_ROCKET)) {
			player.getInventory().setItemInOffHand(null);
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.rocketRevoke));
		}
	}
}
