package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/** Stand-in for Vault's Economy service interface: the members the plug-in calls. */
public interface Economy {

	boolean has(Player player, double amount);

	void withdrawPlayer(Player player, double amount);
}
