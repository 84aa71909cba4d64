// Stand-in for Bukkit 1.8's org.bukkit.configuration.ConfigurationSection: the members the plugin calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	Object get(String path);

	String getString(String path);

	int getInt(String path);

	boolean getBoolean(String path);

	void set(String path, Object value);

	ConfigurationSection getConfigurationSection(String path);
}
