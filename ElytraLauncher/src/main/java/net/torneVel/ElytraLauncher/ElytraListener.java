/*
 * Takes the launcher elytra back on landing: any move of a grounded player wearing it empties the
 * chestplate slot, sends the revoke message and, if enabled, plays the landing sound. The rocket
 * and particle listeners share its item test.
 */
package net.torneVel.ElytraLauncher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class ElytraListener implements Listener {

	Main plugin;

	public ElytraListener(Main main) {
		plugin = main;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * The plugin's own items carry the lore line "ElytraLauncher", as ElytraCommand builds them.
	 */
	static boolean isLauncherItem(ItemStack item, Material type) {
		// Checked left to right, so a null item or one without lore stops before getLore; a lore
		// line must equal that text exactly.
		return item != null && item.getType() == type && item.getItemMeta().hasLore() && item.getItemMeta().getLore().contains("ElytraLauncher");
	}

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		/** LANDING **/
		Player player = event.getPlayer();
		if (player.isOnGround() && isLauncherItem(player.getInventory().getChestplate(), Material.ELYTRA)) {
			player.getInventory().setChestplate(null);
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.elytraRevoke));
			if (Variables.soundOnLanding) {
				player.playSound(player.getLocation(), Sound.valueOf(Variables.landingSound), Variables.onLandingVolume, Variables.onLandingPitch);
			}
		}
	}
}
