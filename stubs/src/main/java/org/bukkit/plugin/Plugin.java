package org.bukkit.plugin;

import java.util.logging.Logger;

/** Stand-in for Bukkit's Plugin interface: the members bStats calls. */
public interface Plugin {

	PluginDescriptionFile getDescription();

	Logger getLogger();
}
