/*
 * Stores copyDefaults and header; setters return this.
 */
package org.bukkit.configuration.file;

/** Stand-in for Bukkit's YamlConfigurationOptions: copyDefaults and the header. */
public class YamlConfigurationOptions {

	private boolean copyDefaults;
	private String header;

	public YamlConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public YamlConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	public String header() {
		return header;
	}
}
