/*
 * Handles the elytra command for both the console and players. With no argument a player launches
 * themself, and with a single name the sender launches that online player (players need
 * elytra.target); about, help and reload are side actions. A launch sets the upward velocity and
 * plays the configured sound. After a scheduler delay it moves the worn chestplate into the
 * inventory and puts on the elytra from getElytra. When rockets are enabled, a second delayed task
 * swaps the off-hand item for the stack from getFirework. Launches started by a player write an
 * expiry time into the plugin's shared cooldown map, and every message text comes from the static
 * fields filled by Variables.
 */
package net.torneVel.ElytraLauncher;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class ElytraCommand implements CommandExecutor {

	/**
	 * Plugin instance that supplies the config, the version text and the shared cooldown map, and
	 * that owns the delayed tasks scheduled here.
	 */
	Main plugin;

	public ElytraCommand(Main main) {
		plugin = main;
	}

	/**
	 * Returns true on every path inside the elytra branch, including silent ones such as extra
	 * console arguments, so Bukkit never prints usage for them; only a label other than elytra,
	 * such as an alias, returns false.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("elytra")) {
			// The console needs a separate branch because self-launch, permission checks and
			// cooldown all need a Player; console launches check no permission and record no
			// cooldown.
			if (!(sender instanceof Player)) {
				/** CONSOLE **/
				/** CONSOLE **/
				/** CONSOLE **/
				if (args.length == 0) {
					// A bare command from the console has nobody to launch, so it only gets the
					// noConsole text.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.noConsole));
					return true;
				} else if (args[0].equals("about")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "ElytraLauncher – About"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "Plugin by: Wrenfield"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "Version: " + plugin.getDescription().getVersion()));
					return true;
				} else if (args[0].equals("reload")) {
					// reloadConfig rereads the file, then onEnable repeats the whole startup, so
					// Variables.set copies the new values into the static fields and the economy
					// hook is looked up again.
					plugin.reloadConfig();
					plugin.onEnable();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.reloadConsole));
					return true;
				} else {
					// Any other single word is treated as a player name; two or more arguments end
					// without a message.
					if (args.length == 1) {
						@SuppressWarnings("deprecation")
						Player target = Bukkit.getServer().getPlayer(args[0]);
						if (target != null && target.isOnline()) {
							// Refuses when there is no empty slot while a chestplate is worn,
							// because the worn piece is moved into the inventory when the elytra
							// replaces it; with no chestplate a full inventory is accepted.
							if (target.getInventory().firstEmpty() == -1 && target.getInventory().getChestplate() != null) {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.invFullConsole.replace("&target&", target.getDisplayName())));
								target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.invFull));
								return true;
							} else {
								// A worn elytra with both a display name and lore counts as one
								// already given by this plugin; the null and AIR tests come first
								// so getItemMeta is only read for a real item.
								if (target.getInventory().getChestplate() != null && target.getInventory().getChestplate().getType() != Material.AIR && target.getInventory().getChestplate().getItemMeta().hasDisplayName() && target.getInventory().getChestplate().getItemMeta().hasLore() && target.getInventory().getChestplate().getType() == Material.ELYTRA) {
									target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.hasElytra));
									return true;
								} else {
									// This text fills %player%, while invFullConsole above uses
									// &target& as its placeholder.
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.elytraGivenOtherConsole.replace("%player%", target.getDisplayName())));
									target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.elytraGivenConsole));
									// Only the Y component is replaced, so horizontal momentum is
									// kept; launchHeight is a whole number because it is read as
									// an int.
									target.setVelocity(target.getVelocity().setY(Variables.launchHeight));

									if (Variables.soundOnLaunch) {
										// Sound.valueOf throws IllegalArgumentException if the
										// configured name is not exactly a Sound constant, which
										// would end the command after the velocity is already set.
										target.playSound(target.getLocation(), Sound.valueOf(Variables.launchSound), Variables.onLaunchVolume, Variables.onLaunchPitch);
									}
									// Runs 20 ticks later, about one second at the normal 20 ticks
									// per second, so the player is already rising when the old
									// chestplate is stored and the elytra is put on.
									new BukkitRunnable() {
										@Override
										public void run() {
											if (target.getInventory().getChestplate() != null) {
												target.getInventory().addItem(target.getInventory().getChestplate());
											}
											target.getInventory().setChestplate(getElytra());
										}
									}.runTaskLater(plugin, 20);
									// The rocket checks run now, against the inventory as it is
									// before the delayed elytra swap; each refusal returns without
									// cancelling the elytra task already scheduled.
									if (Variables.giveRocket == true) {
										// A named firework rocket with lore in the off hand counts
										// as this plugin's rockets, so no second stack is given.
										if (target.getInventory().getItemInOffHand().getType() != Material.AIR && target.getInventory().getItemInOffHand().getItemMeta().hasDisplayName() && target.getInventory().getItemInOffHand().getItemMeta().hasLore() && target.getInventory().getItemInOffHand().getType() == Material.FIREWORK_ROCKET) {
											target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.hasRocket));
											return true;
										} else if (target.getInventory().firstEmpty() == -1 && target.getInventory().getItemInOffHand() != null) {
											target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.invFullRocket));
											return true;
										} else {
											// Queued with the same delay as the elytra task, so it
											// runs on the same tick; it stores the off-hand item
											// in the inventory and fills the off hand with the
											// rocket stack.
											new BukkitRunnable() {
												@Override
												public void run() {
													// The elytra task ran first and may have taken the last empty slot.
													if (target.getInventory().getItemInOffHand().getType() != Material.AIR && target.getInventory().firstEmpty() == -1) {
														target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.invFullRocket));
													} else if (target.getInventory().getItemInOffHand() != null) {
														target.getInventory().addItem(target.getInventory().getItemInOffHand());
														target.getInventory().setItemInOffHand(getFirework());
													}
												}
											}.runTaskLater(plugin, 20);
											return true;
										}
									}
									return true;
								}
							}
						} else {
							// Reached when the name matches no online player.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.playerNotFoundConsole));
							return true;
						}
					} else {
						return true;
					}
				}
			} else {
				/** PLAYER **/
				/** PLAYER **/
				/** PLAYER **/
				Player player = (Player) sender;
				if (args.length == 0) {
					/**
					 * ALONE
					 * **/
					if (player.hasPermission("elytra.use")) {
						// Entries are keyed by player name and hold an absolute expiry in epoch
						// milliseconds; an expired entry is simply overwritten below.
						if (plugin.cooldown.containsKey(player.getName())) {
							if (plugin.cooldown.get(player.getName()) > System.currentTimeMillis()) {
								// Integer division floors the remainder: for example, 4700 ms left
								// is shown as 4.
								long cooldownLeft = (plugin.cooldown.get(player.getName()) - System.currentTimeMillis()) / 1000;
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + Variables.cooldownMsg.replace("%timeleft%", String.valueOf(cooldownLeft))));
								return true;
							}
						}
						// Sets the expiry one second past cooldownSec. With cooldownSec 10 the
						// entry ends 11000 ms from now, so an immediate retry reports 10 seconds.
						// The entry is written before the elytra, inventory and economy checks, so
						// a refused attempt still starts the cooldown.
						plugin.cooldown.put(player.getName(), System.currentTimeMillis() + (1 + Variables.cooldownSec) * 1000);
						// Same already-given test as in the console branch, but here it comes
						// before the full-inventory test.
						if (player.getInventory().getChestplate() != null && player.getInventory().getChestplate().getType() != Material.AIR && player.getInventory().getChestplate().getItemMeta().hasDisplayName() && player.getInventory().getChestplate().getItemMeta().hasLore() && player.getInventory().getChestplate().getType() == Material.ELYTRA) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.hasElytra));
							return true;
						} else if (player.getInventory().firstEmpty() == -1 && player.getInventory().getChestplate() != null) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.invFull));
							return true;
						} else {
							// Payment is taken only when economy is enabled and VaultHook found a
							// provider; if no provider was found, the launch is free.
							if (Variables.useEconomy && VaultHook.eco != null) {
								// Only a player's own launch costs money.
								if (!VaultHook.eco.has(player, Variables.price)) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.economyNotPaid));
									return true;
								}
								// The money is withdrawn before velocity and items are applied;
								// the later rocket refusals skip only the rocket, because the
								// elytra task is scheduled before them.
								VaultHook.eco.withdrawPlayer(player, Variables.price);
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.economyPaid.replace("%price%", String.valueOf(Variables.price))));
							}
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.elytraGivenSelf));
							player.setVelocity(player.getVelocity().setY(Variables.launchHeight));

							if (Variables.soundOnLaunch) {
								player.playSound(player.getLocation(), Sound.valueOf(Variables.launchSound), Variables.onLaunchVolume, Variables.onLaunchPitch);
							}
							// For a self launch the swap waits only 5 ticks, a quarter second,
							// instead of the 20 used when launching someone else.
							new BukkitRunnable() {
								@Override
								public void run() {
									if (player.getInventory().getChestplate() != null) {
										player.getInventory().addItem(player.getInventory().getChestplate());
									}
									player.getInventory().setChestplate(getElytra());
								}
							}.runTaskLater(plugin, 5);
							// Same rocket rules as in the console branch, checked against the
							// inventory before the 5-tick swap.
							if (Variables.giveRocket == true) {
								if (player.getInventory().getItemInOffHand().getType() != Material.AIR && player.getInventory().getItemInOffHand().getItemMeta().hasDisplayName() && player.getInventory().getItemInOffHand().getItemMeta().hasLore() && player.getInventory().getItemInOffHand().getType() == Material.FIREWORK_ROCKET) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.hasRocket));
									return true;
								} else if (player.getInventory().firstEmpty() == -1 && player.getInventory().getItemInOffHand() != null) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.invFullRocket));
									return true;
								} else {
									new BukkitRunnable() {
										@Override
										public void run() {
											// The elytra task ran first and may have taken the last empty slot.
											if (player.getInventory().getItemInOffHand().getType() != Material.AIR && player.getInventory().firstEmpty() == -1) {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.invFullRocket));
											} else if (player.getInventory().getItemInOffHand() != null) {
												player.getInventory().addItem(player.getInventory().getItemInOffHand());
												player.getInventory().setItemInOffHand(getFirework());
											}
										}
									}.runTaskLater(plugin, 5);
									return true;
								}
							}
							return true;
						}
					} else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.noPermission));
						return true;
					}
				} else if (args.length > 1) {
					// getStringList returns an empty list when the key is missing, so in that case
					// nothing is sent.
					List<String> help = plugin.getConfig().getStringList("language.helpMessage");
					for (String s : help) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
					}
					return true;
				} else {
					// The subcommand names are matched with case-sensitive equals, so About falls
					// through and is looked up as a player name.
					if (args[0].equals("about")) {
						/**
						 * ABOUT
						 * **/
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3ElytraLauncher &8– &fAbout"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Plugin by: &3Wrenfield"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Version: &3" + plugin.getDescription().getVersion()));
						return true;
					} else if (args[0].equals("help")) {
						/**
						 * HELP
						 * **/
						if (player.hasPermission("elytra.help")) {
							List<String> help = plugin.getConfig().getStringList("language.helpMessage");
							for (String s : help) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
							}
							return true;
						} else {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.noPermission));
							return true;
						}
					} else if (args[0].equals("reload")) {
						/**
						 * RELOAD
						 * **/
						if (player.hasPermission("elytra.reload")) {
							plugin.reloadConfig();
							plugin.onEnable();
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.reload));
							return true;
						} else {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.noPermission));
							return true;
						}
					} else {
						if (args.length == 1) {
							/**
							 * TARGET
							 * **/
							if (player.hasPermission("elytra.target")) {
								@SuppressWarnings("deprecation")
								Player target = Bukkit.getServer().getPlayer(args[0]);
								if (target != null && target.isOnline()) {
									if (plugin.cooldown.containsKey(target.getName())) {
										if (plugin.cooldown.get(target.getName()) > System.currentTimeMillis()) {
											long cooldownLeft = (plugin.cooldown.get(target.getName()) - System.currentTimeMillis()) / 1000;
											target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + Variables.cooldownMsg.replace("%timeleft%", String.valueOf(cooldownLeft))));
											return true;
										}
									}
									// The cooldown is charged to the target's name, so being
									// launched by someone else also blocks that player's own
									// launches until it expires; this path takes no money.
									plugin.cooldown.put(target.getName(), System.currentTimeMillis() + (1 + Variables.cooldownSec) * 1000);
									if (target.getInventory().firstEmpty() == -1 && target.getInventory().getChestplate() != null) {
										target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.invFull));
										return true;
									} else {
										if (target.getInventory().getChestplate() != null && target.getInventory().getChestplate().getType() != Material.AIR && target.getInventory().getChestplate().getItemMeta().hasDisplayName() && target.getInventory().getChestplate().getItemMeta().hasLore() && target.getInventory().getChestplate().getType() == Material.ELYTRA) {
											target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.hasElytra));
											return true;
										} else {
											// The sender's text gets the target's name as
											// %player%, and the target's text gets the sender's
											// name.
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.elytraGivenOther.replace("%player%", target.getDisplayName())));
											target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.elytraGivenTarget.replace("%player%", player.getDisplayName())));
											target.setVelocity(target.getVelocity().setY(Variables.launchHeight));

											if (Variables.soundOnLaunch) {
												target.playSound(target.getLocation(), Sound.valueOf(Variables.launchSound), Variables.onLaunchVolume, Variables.onLaunchPitch);
											}
											// Uses the same 20-tick delay as the console launch.
											new BukkitRunnable() {
												@Override
												public void run() {
													if (target.getInventory().getChestplate() != null) {
														target.getInventory().addItem(target.getInventory().getChestplate());
													}
													target.getInventory().setChestplate(getElytra());
												}
											}.runTaskLater(plugin, 20);
											if (Variables.giveRocket == true) {
												if (target.getInventory().getItemInOffHand().getType() != Material.AIR && target.getInventory().getItemInOffHand().getItemMeta().hasDisplayName() && target.getInventory().getItemInOffHand().getItemMeta().hasLore() && target.getInventory().getItemInOffHand().getType() == Material.FIREWORK_ROCKET) {
													target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.hasRocket));
													return true;
												} else if (target.getInventory().firstEmpty() == -1 && target.getInventory().getItemInOffHand() != null) {
													target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.invFullRocket));
													return true;
												} else {
													new BukkitRunnable() {
														@Override
														public void run() {
															// The elytra task ran first and may have taken the last empty slot.
															if (target.getInventory().getItemInOffHand().getType() != Material.AIR && target.getInventory().firstEmpty() == -1) {
																target.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.invFullRocket));
															} else if (target.getInventory().getItemInOffHand() != null) {
																target.getInventory().addItem(target.getInventory().getItemInOffHand());
																target.getInventory().setItemInOffHand(getFirework());
															}
														}
													}.runTaskLater(plugin, 20);
													return true;
												}
											}
											return true;
										}
									}
								} else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.playerNotFound));
									return true;
								}
							} else {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Variables.prefix + " " + Variables.noPermission));
								return true;
							}
						} else {
							return true;
						}
					}
				}
				/** PLAYER **/
				/** PLAYER **/
				/** PLAYER **/
			}
		} else {
			return false;
		}
	}

	/**
	 * Elytra item
	 */
	public ItemStack getElytra() {
		// Builds a new elytra on each call; its display name and four lore lines (blank,
		// configured lore, blank, plugin name) are what the already-given checks look for.
		ItemStack elytra = new ItemStack(Material.ELYTRA);
		ItemMeta meta = elytra.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Variables.elytraItemName));
		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(ChatColor.translateAlternateColorCodes('&', Variables.elytraItemLore));
		lore.add("");
		lore.add("ElytraLauncher");
		meta.setLore(lore);
		// Binding curse keeps the elytra in the chest slot and vanishing curse removes it on
		// death; both stay at level 1, inside the normal limit, so the restriction flag is false.
		meta.addEnchant(Enchantment.VANISHING_CURSE, 1, false);
		meta.addEnchant(Enchantment.BINDING_CURSE, 1, false);
		// The enchantments and the unbreakable tag are hidden from the tooltip, and unbreakable
		// stops the elytra from wearing out during flight.
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		meta.setUnbreakable(true);
		elytra.setItemMeta(meta);
		return elytra;
	}

	/**
	 * Firework item
	 */
	public ItemStack getFirework() {
		// Builds rocketAmount rockets with the same name-and-lore layout as the elytra, which the
		// off-hand check uses to recognise them.
		ItemStack firework = new ItemStack(Material.FIREWORK_ROCKET, Variables.rocketAmount);
		ItemMeta meta = firework.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Variables.rocketItemName));
		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(ChatColor.translateAlternateColorCodes('&', Variables.rocketItemLore));
		lore.add("");
		lore.add("ElytraLauncher");
		meta.setLore(lore);
		// Only the vanishing curse is added, so the rockets disappear on death; there is no
		// binding curse on an item held in the hand.
		meta.addEnchant(Enchantment.VANISHING_CURSE, 1, true);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		firework.setItemMeta(meta);
		return firework;
	}
}
