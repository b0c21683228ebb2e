package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/** The stand-in server's economy: balances by player name, kept in memory. */
public class MemoryEconomy implements Economy {

	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String name) {
		return balances.containsKey(name) ? balances.get(name) : 0;
	}

	public void setBalance(String name, double amount) {
		balances.put(name, amount);
	}

	@Override
	public boolean has(Player player, double amount) {
		return getBalance(player.getName()) >= amount;
	}

	/**
	 * Returns nothing, unlike Vault's withdrawPlayer, which returns an EconomyResponse.
	 */
	@Override
	public void withdrawPlayer(Player player, double amount) {
		setBalance(player.getName(), getBalance(player.getName()) - amount);
	}
}
