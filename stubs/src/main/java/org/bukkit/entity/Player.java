/*
 * Fakes a player whose ground and glide flags come from setStance.
 */
package org.bukkit.entity;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

/** Stand-in for Bukkit's Player: an online player with permissions, an inventory, a velocity and a stance. */
public class Player extends CommandSender {

	private final Set<String> permissions;
	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();
	private Vector velocity = new Vector(0, 0, 0);
	private boolean onGround = true;
	private boolean gliding;

	public Player(String name, Set<String> permissions, World world) {
		super(name);
		this.permissions = permissions;
		this.world = world;
	}

	@Override
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public String getDisplayName() {
		return getName();
	}

	public boolean isOnline() {
		return Bukkit.getServer().getOnlinePlayers().contains(this);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		// Always (0, 64, 0), unlike Bukkit, which gives the player's real position.
		return new Location(world, 0, 64, 0);
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public boolean isGliding() {
		return gliding;
	}

	/** Stands (ground), falls (air) or glides (glide), as the console's move verb says. */
	public void setStance(String stance) {
		onGround = stance.equals("ground");
		gliding = stance.equals("glide");
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Prints a line instead of playing the sound.
		Bukkit.getServer().print(getName() + " hears " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
	}

	@Override
	public String toString() {
		return getName() + ": velocity " + velocity + ", chestplate " + inventory.getChestplate() + ", off hand " + inventory.getItemInOffHand() + ", inventory " + Arrays.stream(inventory.getContents()).filter(Objects::nonNull).collect(Collectors.toList());
	}
}
