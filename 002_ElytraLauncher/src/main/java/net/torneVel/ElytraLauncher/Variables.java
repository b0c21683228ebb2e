package net.torneVel.ElytraLauncher;

/**
 * Config values are kept in static fields so other classes can read them without a plugin
 * reference. They are a snapshot taken by set() and do not follow later config changes by
 * themselves.
 */
public class Variables {

	static Main plugin;
	
	static String prefix, reload, reloadConsole, noConsole, noPermission, elytraGivenSelf, elytraGivenOther, elytraGivenOtherConsole, elytraGivenTarget, elytraGivenConsole, playerNotFound, playerNotFoundConsole, invFullConsole, invFull, 
	invFullTarget, invFullRocket, elytraItemName, elytraItemLore, rocketItemName, rocketItemLore, elytraRevoke, rocketRevoke, hasRocket, hasElytra, cooldownMsg, economyEnabled, economyDisabled, economyPaid, economyNotPaid;
	
	/**
	 * Boxed, so these stay null until set() runs; unboxing one before that throws
	 * NullPointerException.
	 */
	static Boolean giveRocket, soundOnLaunch, soundOnLanding, useParticles, useEconomy;
	
	static int launchHeight, cooldownSec, onLaunchVolume, onLaunchPitch, onLandingVolume, onLandingPitch, rocketAmount, price;
	
	static String launchSound, landingSound, flyParticles;
	
	/**
	 * Only stores the plugin in a shared static field, so the last instance built wins. set()
	 * depends on it, so construct first.
	 */
	Variables(Main main) {
		plugin = main;
	}
	
	/**
	 * Copies every value from the current config at once; call again after the config is reloaded.
	 * A missing key gives null for strings, false for booleans and 0 for ints, unless the config
	 * supplies defaults.
	 */
	void set() {
		prefix = plugin.getConfig().getString("language.prefix");
		reload = plugin.getConfig().getString("language.reload");
		reloadConsole = plugin.getConfig().getString("language.reloadConsole");
		noConsole = plugin.getConfig().getString("language.noConsole");
		noPermission = plugin.getConfig().getString("language.noPermission");
		elytraGivenSelf = plugin.getConfig().getString("language.elytraGivenSelf");
		elytraGivenOther = plugin.getConfig().getString("language.elytraGivenOther");
		elytraGivenOtherConsole = plugin.getConfig().getString("language.elytraGivenOtherConsole");
		elytraGivenTarget = plugin.getConfig().getString("language.elytraGivenTarget");
		elytraGivenConsole = plugin.getConfig().getString("language.elytraGivenConsole");
		playerNotFound = plugin.getConfig().getString("language.playerNotFound");
		playerNotFoundConsole = plugin.getConfig().getString("language.playerNotFoundConsole");
		invFullConsole = plugin.getConfig().getString("language.invFullConsole");
		invFull = plugin.getConfig().getString("language.invFull");
		invFullTarget = plugin.getConfig().getString("language.invFullTarget");
		invFullRocket = plugin.getConfig().getString("language.invFullRocket");
		elytraItemName = plugin.getConfig().getString("language.elytraItemName");
		elytraItemLore = plugin.getConfig().getString("language.elytraItemLore");
		rocketItemName = plugin.getConfig().getString("language.rocketItemName");
		rocketItemLore = plugin.getConfig().getString("language.rocketItemLore");
		elytraRevoke = plugin.getConfig().getString("language.elytraRevoke");
		rocketRevoke = plugin.getConfig().getString("language.rocketRevoke");
		hasRocket = plugin.getConfig().getString("language.hasRocket");
		hasElytra = plugin.getConfig().getString("language.hasElytra");
		cooldownMsg = plugin.getConfig().getString("language.cooldownMsg");		
		economyEnabled = plugin.getConfig().getString("language.economyEnabled");
		economyDisabled = plugin.getConfig().getString("language.economyDisabled");		
		economyPaid = plugin.getConfig().getString("language.economyPaid");
		economyNotPaid = plugin.getConfig().getString("language.economyNotPaid");
		
		giveRocket = plugin.getConfig().getBoolean("configuration.giveRocket");
		soundOnLaunch = plugin.getConfig().getBoolean("configuration.sounds.soundOnLaunch");
		soundOnLanding = plugin.getConfig().getBoolean("configuration.sounds.soundOnLanding");
		useParticles = plugin.getConfig().getBoolean("configuration.particles.useParticles");
		useEconomy = plugin.getConfig().getBoolean("configuration.economy.useEconomy");
		
		launchHeight = plugin.getConfig().getInt("configuration.launchHeight");
		cooldownSec = plugin.getConfig().getInt("configuration.cooldownSec");
		// Volume and pitch are read as whole numbers, so fractional values cannot be set here.
		onLaunchVolume = plugin.getConfig().getInt("configuration.sounds.onLaunchVolume");
		onLaunchPitch = plugin.getConfig().getInt("configuration.sounds.onLaunchPitch");
		onLandingVolume = plugin.getConfig().getInt("configuration.sounds.onLandingVolume");
		onLandingPitch = plugin.getConfig().getInt("configuration.sounds.onLandingPitch");
		rocketAmount = plugin.getConfig().getInt("configuration.rocketAmount");
		price = plugin.getConfig().getInt("configuration.economy.price");
		
		launchSound = plugin.getConfig().getString("configuration.sounds.launchSound");
		landingSound = plugin.getConfig().getString("configuration.sounds.landingSound");
		flyParticles = plugin.getConfig().getString("configuration.particles.flyParticles");
	}
	
}
