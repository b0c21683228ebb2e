package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * Stand-in for Bukkit's CommandSender; as such it is the console, which holds every permission.
 * It records every message it is sent, colour codes left out, and prints it.
 */
public class CommandSender {

	private final String name;
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(ChatColor.stripColor(message));
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public boolean hasPermission(String name) {
		return true;
	}
}
