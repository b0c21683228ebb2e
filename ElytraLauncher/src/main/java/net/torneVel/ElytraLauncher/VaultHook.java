/*
 * Finds the Vault Economy provider registered with Bukkit's services manager and stores it in a
 * shared static field, reporting whether one was found.
 */
package net.torneVel.ElytraLauncher;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultHook {
	
	public static Economy eco = null;

	//Method for setting up the Economy
	public static boolean setupEconomy() {
		RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp != null)
			eco = rsp.getProvider();
		// Returns false when no registration exists or its provider is null.
		if (eco != null)
			return true;
		return false;
	}
	
}
