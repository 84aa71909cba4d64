// Stand-in for Bukkit 1.8's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
	String getName();

	File getDataFolder();

	Server getServer();
}
