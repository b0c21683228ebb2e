/*
 * Plugin entry point. Startup registers the command executor and listeners, makes sure the config
 * file exists with bundled defaults merged in, loads it into Variables, then hooks the economy
 * when that is enabled. The cooldown map is shared with the command handler and maps player names
 * to expiry times in milliseconds.
 */
package net.torneVel.ElytraLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public List<String> list = new ArrayList<String>();
	Map<String, Long> cooldown = new HashMap<String, Long>();

	private Variables var = new Variables(this);

	@Override
	public void onEnable() {
		/** METRICS **/
		int pluginId = 9668;
		new Metrics(this, pluginId);

		/** COMMANDS **/
		getCommand("elytra").setExecutor(new ElytraCommand(this));

		/** LISTENERS **/
		new ElytraListener(this);
		new RocketListener(this);
		new ParticleListener(this);

		/** CONFIG **/
		saveDefaultConfig();
		getConfig().options().copyDefaults(true);
		saveConfig();

		/** VARIABLES **/
		var.set();

		/** ECONOMY **/
		if (Variables.useEconomy) {
			// The outcome is only reported to the console; the command code checks VaultHook.eco
			// itself before charging.
			if (VaultHook.setupEconomy()) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.economyEnabled));
			} else {
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.economyDisabled));
			}
		}

	}

	@Override
	public void onDisable() {

	}

}
