/*
 * Drives the plug-in end to end: each test gets a fresh folder and server, loads the plug-in from
 * the test class path, types console verbs or a sender's command, then checks the last message a
 * sender got, a player's velocity and slots, the server log or the saved config.yml.
 */
package net.torneVel.ElytraLauncher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.MemoryEconomy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server with the plug-in and types console lines, as the README shows. */
class ElytraLauncherTest {

	/**
	 * JUnit gives each test a new empty folder, so config.yml and the bStats file are created anew
	 * every time.
	 */
	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// VaultHook.eco is static and outlives a test, so it is cleared before the plug-in starts
		// again.
		VaultHook.eco = null;
		server = new Server(folder);
		server.load(getClass().getClassLoader());
	}

	void run(String... lines) throws Exception {
		for (String line : lines) {
			server.console(line);
		}
	}

	Player player(String name) {
		return server.getPlayer(name);
	}

	String last(String name) {
		// 'console' picks the console sender, any other name goes through getPlayer and so may be
		// a prefix, and a sender with no messages makes get throw.
		List<String> messages = name.equals("console") ? server.getConsoleSender().messages : player(name).messages;
		return messages.get(messages.size() - 1);
	}

	/** Replaces text in the saved config.yml. */
	void edit(String text, String replacement) throws Exception {
		Path config = new File(folder, "ElytraLauncher/config.yml").toPath();
		// Replaces every literal occurrence and silently leaves the file unchanged if the text is
		// missing; the tests reload before relying on an edit.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace(text, replacement).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void startWritesConfigBindsCommandAndStartsMetrics() throws Exception {
		// The helpMessage key shows the defaults were written out on start, the bStats file that
		// metrics began.
		assertTrue(new String(Files.readAllBytes(new File(folder, "ElytraLauncher/config.yml").toPath()), StandardCharsets.UTF_8).contains("helpMessage"));
		assertTrue(new File(folder, "bStats/config.yml").isFile());
		run("console elytra");
		assertEquals("Only a player can launch himself. Use: elytra <player>", last("console"));
	}

	@Test
	void olderConfigGetsMissingKeysOnReload() throws Exception {
		// Only launchHeight is left in the file; the reload must still launch at 7 and write back
		// the missing keys, checked through cooldownSec: 5.
		Files.write(new File(folder, "ElytraLauncher/config.yml").toPath(), "configuration:\n  launchHeight: 7\n".getBytes(StandardCharsets.UTF_8));
		run("console elytra reload", "join Alex elytra.use", "Alex elytra");
		assertEquals(7, player("Alex").getVelocity().getY());
		assertTrue(new String(Files.readAllBytes(new File(folder, "ElytraLauncher/config.yml").toPath()), StandardCharsets.UTF_8).contains("cooldownSec: 5"));
	}

	@Test
	void playerLaunchesHimselfThenWaitsForCooldown() throws Exception {
		// Alex already wears a diamond chestplate and holds stone, which must end up in the first
		// two inventory slots after the launch.
		run("join Alex elytra.use", "wear Alex DIAMOND_CHESTPLATE", "offhand Alex STONE", "Alex elytra");
		assertEquals("[ElytraLauncher] Up you go!", last("Alex"));
		// The default launch height gives a Y velocity of 3.
		assertEquals(3, player("Alex").getVelocity().getY());
		assertTrue(server.log.contains("Alex hears ENTITY_FIREWORK_ROCKET_LAUNCH at world (0.0, 64.0, 0.0), volume 1.0, pitch 1.0"));
		run("tick 5");
		assertTrue(ElytraListener.isLauncherItem(player("Alex").getInventory().getChestplate(), Material.ELYTRA));
		assertTrue(ElytraListener.isLauncherItem(player("Alex").getInventory().getItemInOffHand(), Material.FIREWORK_ROCKET));
		assertEquals("[1 DIAMOND_CHESTPLATE, 1 STONE]", Arrays.asList(player("Alex").getInventory().getContents()).subList(0, 2).toString());
		run("Alex elytra");
		// The pattern accepts 5 or 6 seconds, so it holds whichever way the remaining cooldown is
		// shown.
		assertTrue(last("Alex").matches("\\[ElytraLauncher\\] Wait [56] seconds before the next launch\\."));
	}

	@Test
	void selfLaunchRefusals() throws Exception {
		// Words after the name in join are permissions, so Bob has none and is refused.
		run("join Bob", "Bob elytra");
		assertEquals("[ElytraLauncher] You may not do that.", last("Bob"));
		run("join Cat elytra.use", "console elytra Cat", "tick 20", "Cat elytra");
		assertEquals("[ElytraLauncher] You already wear a launcher elytra.", last("Cat"));
		// Dan's diamond chestplate replaces the launcher elytra, leaving only the launcher
		// rockets, which the refusal then names.
		run("join Dan elytra.use", "console elytra Dan", "tick 20", "wear Dan DIAMOND_CHESTPLATE", "Dan elytra");
		assertEquals("[ElytraLauncher] You already hold launcher rockets.", last("Dan"));
		// fill stops when no slot is empty; Eve then gets the off-hand message and her off hand
		// stays empty.
		run("join Eve elytra.use", "fill Eve STONE", "Eve elytra", "tick 5");
		assertEquals("[ElytraLauncher] Your inventory is full: make room for your off-hand item.", last("Eve"));
		assertEquals(Material.AIR, player("Eve").getInventory().getItemInOffHand().getType());
		run("join Fay elytra.use", "fill Fay STONE", "wear Fay DIAMOND_CHESTPLATE", "Fay elytra", "tick 5");
		assertEquals("[ElytraLauncher] Your inventory is full: make room for your chestplate.", last("Fay"));
		assertEquals(Material.DIAMOND_CHESTPLATE, player("Fay").getInventory().getChestplate().getType());
	}

	@Test
	void playerLaunchesAnotherByNamePrefix() throws Exception {
		// Alex holds only elytra.target and names the prefix Bo, which getPlayer resolves to Bob;
		// both sides get a message.
		run("join Alex elytra.target", "join Bob", "Alex elytra Bo");
		assertEquals("[ElytraLauncher] You launched Bob.", last("Alex"));
		assertEquals("[ElytraLauncher] Alex launched you.", last("Bob"));
		run("tick 20");
		assertTrue(ElytraListener.isLauncherItem(player("Bob").getInventory().getChestplate(), Material.ELYTRA));
		// The cooldown follows the launched player: Alex's second launch of Bob sends the wait
		// message to Bob.
		run("Alex elytra Bob");
		assertTrue(last("Bob").matches("\\[ElytraLauncher\\] Wait [56] seconds before the next launch\\."));
		run("Alex elytra Nobody");
		assertEquals("[ElytraLauncher] No such player is online.", last("Alex"));
		run("join Cat", "fill Cat STONE", "wear Cat DIAMOND_CHESTPLATE", "Alex elytra Cat", "tick 20");
		assertEquals("[ElytraLauncher] Your inventory is full: make room for your chestplate.", last("Cat"));
		assertEquals(Material.DIAMOND_CHESTPLATE, player("Cat").getInventory().getChestplate().getType());
		run("Bob elytra Alex");
		assertEquals("[ElytraLauncher] You may not do that.", last("Bob"));
	}

	@Test
	void consoleLaunchesAPlayer() throws Exception {
		run("join Bob", "console elytra Bob");
		assertEquals("Launched Bob.", last("console"));
		assertEquals("[ElytraLauncher] The server launched you.", last("Bob"));
		assertEquals(3, player("Bob").getVelocity().getY());
		// Thirty-five stone slots leave too little room for both the chestplate and the off-hand
		// stone; the message names the off-hand item and the stone stays.
		run("join Cat", "fill Cat STONE 35", "wear Cat DIAMOND_CHESTPLATE", "offhand Cat STONE", "console elytra Cat", "tick 20");
		assertEquals("[ElytraLauncher] Your inventory is full: make room for your off-hand item.", last("Cat"));
		assertEquals(Material.STONE, player("Cat").getInventory().getItemInOffHand().getType());
		run("console elytra Nobody");
		assertEquals("No such player is online.", last("console"));
	}

	@Test
	void helpNeedsPermissionButTwoWordsShowIt() throws Exception {
		// Help is five messages ending with the reload line; Bob lacks elytra.help and is refused,
		// yet any two arguments show him the help.
		run("join Alex elytra.help", "join Bob", "Alex elytra help");
		assertEquals("/elytra reload - Reload the configuration", last("Alex"));
		assertEquals(5, player("Alex").messages.size());
		run("Bob elytra help");
		assertEquals("[ElytraLauncher] You may not do that.", last("Bob"));
		run("Bob elytra a b");
		assertEquals("/elytra reload - Reload the configuration", last("Bob"));
	}

	@Test
	void aboutShowsVersionToPlayerAndConsole() throws Exception {
		run("join Bob", "Bob elytra about", "console elytra about");
		assertEquals("Version: 1.0", last("Bob"));
		assertEquals("Version: 1.0", last("console"));
	}

	@Test
	void reloadAppliesEditedConfig() throws Exception {
		run("join Alex elytra.reload elytra.use", "join Bob");
		edit("Up you go!", "Off you fly!");
		run("Alex elytra reload", "Alex elytra");
		assertEquals("[ElytraLauncher] Off you fly!", last("Alex"));
		edit("The server launched you.", "Launched by the server.");
		run("console elytra reload", "console elytra Bob");
		assertEquals("[ElytraLauncher] Launched by the server.", last("Bob"));
		run("Bob elytra reload");
		assertEquals("[ElytraLauncher] You may not do that.", last("Bob"));
	}

	@Test
	void landingTakesBackElytraAndRockets() throws Exception {
		// In the air the elytra stays; the move onto the ground removes both items, sends both
		// revoke messages and plays the landing sound.
		run("join Alex elytra.use", "Alex elytra", "tick 5", "move Alex air");
		assertTrue(ElytraListener.isLauncherItem(player("Alex").getInventory().getChestplate(), Material.ELYTRA));
		run("move Alex ground");
		assertNull(player("Alex").getInventory().getChestplate());
		assertEquals(Material.AIR, player("Alex").getInventory().getItemInOffHand().getType());
		assertTrue(player("Alex").messages.contains("[ElytraLauncher] You landed: the elytra was taken back."));
		assertEquals("[ElytraLauncher] You landed: the rockets were taken back.", last("Alex"));
		assertTrue(server.log.contains("Alex hears ENTITY_PLAYER_SMALL_FALL at world (0.0, 64.0, 0.0), volume 1.0, pitch 1.0"));
	}

	@Test
	void glidingWithTheElytraSpawnsParticles() throws Exception {
		// Gliding without the launcher elytra spawns nothing; after the launch five CLOUD
		// particles are logged, and with particles turned off the move's own echo stays the last
		// log line.
		run("join Alex elytra.use", "move Alex glide");
		assertFalse(server.log.contains("5 CLOUD particles at world (0.0, 64.0, 0.0)"));
		run("Alex elytra", "tick 5", "move Alex glide");
		assertTrue(server.log.contains("5 CLOUD particles at world (0.0, 64.0, 0.0)"));
		edit("useParticles: true", "useParticles: false");
		run("console elytra reload", "move Alex glide");
		assertEquals("> move Alex glide", server.log.get(server.log.size() - 1));
	}

	@Test
	void ownLaunchCostsThePriceWhenAnEconomyIsFound() throws Exception {
		// Registered before the reload so the plug-in finds it then; at the default price of 100,
		// Alex's 150 drops to 50.
		MemoryEconomy economy = new MemoryEconomy();
		server.getServicesManager().register(Economy.class, economy);
		edit("useEconomy: false", "useEconomy: true");
		run("console elytra reload", "join Alex elytra.use", "money Alex 150", "Alex elytra");
		assertTrue(server.getConsoleSender().messages.contains("[ElytraLauncher] Vault economy found: a launch costs money."));
		assertEquals(50, economy.getBalance("Alex"));
		assertTrue(player("Alex").messages.contains("[ElytraLauncher] You paid 100 for this launch."));
		assertEquals(3, player("Alex").getVelocity().getY());
		// Bob's 50 is below the price, so he keeps his money and gets neither velocity nor elytra.
		run("join Bob elytra.use", "money Bob 50", "Bob elytra", "tick 5");
		assertEquals("[ElytraLauncher] You have too little money for a launch.", last("Bob"));
		assertEquals(50, economy.getBalance("Bob"));
		assertEquals(0, player("Bob").getVelocity().getY());
		assertNull(player("Bob").getInventory().getChestplate());
	}

	@Test
	void launchIsFreeWithoutAnEconomy() throws Exception {
		// useEconomy is on but nothing is registered, so the reload reports free launches and Alex
		// launches anyway.
		edit("useEconomy: false", "useEconomy: true");
		run("console elytra reload", "join Alex elytra.use", "Alex elytra");
		assertTrue(server.getConsoleSender().messages.contains("[ElytraLauncher] No Vault economy found: launches are free."));
		assertEquals("[ElytraLauncher] Up you go!", last("Alex"));
		assertEquals(3, player("Alex").getVelocity().getY());
	}
}
