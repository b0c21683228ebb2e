/*
 * Keeps every config-driven setting in static fields, so other classes read them directly as
 * Variables.name. The constructor stores the plugin in a static field, and set() copies the
 * language texts and configuration values out of that plugin's config. Until set() has run the
 * fields hold Java defaults, null or 0. Main calls set() after writing the default config and
 * again on every reload, so the values change only at those moments.
 */
package net.torneVel.ElytraLauncher;

public class Variables {

	/**
	 * Static, so set() reads from whichever Main constructed a Variables most recently.
	 */
	static Main plugin;

	Variables(Main main) {
		plugin = main;
	}

	/**
	 * Message texts may contain & colour codes; callers translate them and fill placeholders such
	 * as %player%, %timeleft%, %price% and &target& when sending.
	 */
	static String prefix;
	static String reload;
	static String reloadConsole;
	static String noConsole;
	static String noPermission;
	static String elytraGivenSelf;
	static String elytraGivenOther;
	static String elytraGivenOtherConsole;
	static String elytraGivenTarget;
	static String elytraGivenConsole;
	static String playerNotFound;
	static String playerNotFoundConsole;
	static String invFullConsole;
	static String invFull;
	static String invFullTarget;
	static String invFullRocket;
	static String elytraItemName;
	static String elytraItemLore;
	static String rocketItemName;
	static String rocketItemLore;
	static String elytraRevoke;
	static String rocketRevoke;
	static String hasRocket;
	static String hasElytra;
	static String cooldownMsg;
	static String economyEnabled;
	static String economyDisabled;
	static String economyPaid;
	static String economyNotPaid;

	/**
	 * Boxed Booleans stay null until set() runs, and a test such as if (soundOnLaunch) would then
	 * throw NullPointerException on unboxing.
	 */
	static Boolean giveRocket;
	static Boolean soundOnLaunch;
	static Boolean soundOnLanding;
	static Boolean useParticles;
	static Boolean useEconomy;

	/**
	 * getInt truncates fractional config values, so 1.5 becomes 1. This applies to launch height
	 * too; volume and pitch are read with getDouble and keep their fractions.
	 */
	static int launchHeight;
	/**
	 * In seconds; the command code adds one and multiplies by 1000 to form the expiry it stores in
	 * the cooldown map.
	 */
	static int cooldownSec;
	/**
	 * Read as double and narrowed to float, the type that playSound takes for volume and pitch.
	 */
	static float onLaunchVolume;
	static float onLaunchPitch;
	static float onLandingVolume;
	static float onLandingPitch;
	static int rocketAmount;
	static int price;

	/**
	 * Must be exactly the name of a Sound enum constant, because the command passes it to
	 * Sound.valueOf.
	 */
	static String launchSound;
	static String landingSound;
	static String flyParticles;

	/**
	 * Each getter reads the loaded config, which includes the bundled defaults after copyDefaults;
	 * a path missing from both gives false for getBoolean and 0 for getInt and getDouble.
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

		onLaunchVolume = (float) plugin.getConfig().getDouble("configuration.sounds.onLaunchVolume");
		onLaunchPitch = (float) plugin.getConfig().getDouble("configuration.sounds.onLaunchPitch");
		onLandingVolume = (float) plugin.getConfig().getDouble("configuration.sounds.onLandingVolume");
		onLandingPitch = (float) plugin.getConfig().getDouble("configuration.sounds.onLandingPitch");
		rocketAmount = plugin.getConfig().getInt("configuration.rocketAmount");
		price = plugin.getConfig().getInt("configuration.economy.price");

		launchSound = plugin.getConfig().getString("configuration.sounds.launchSound");
		landingSound = plugin.getConfig().getString("configuration.sounds.landingSound");

		flyParticles = plugin.getConfig().getString("configuration.particles.flyParticles");
	}
}
