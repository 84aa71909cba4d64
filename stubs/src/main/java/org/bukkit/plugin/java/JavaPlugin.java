// Stand-in for Bukkit 1.8's org.bukkit.plugin.java.JavaPlugin: the members a plugin calls, with
// Bukkit's behaviour (config.yml with the jar's copy as defaults, resources copied to the data folder).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
	private Server server;
	private File dataFolder;
	private String name;
	private Set<String> commands;
	private FileConfiguration config;

	final void init(Server server, File dataFolder, String name, Set<String> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.name = name;
		this.commands = commands;
		PLUGINS.put(getClass(), this);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		JavaPlugin plugin = PLUGINS.get(clazz);
		if (plugin == null) {
			throw new IllegalStateException(clazz.getName() + " is not loaded");
		}
		return clazz.cast(plugin);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** The command if plugin.yml declares it, else null. */
	public Command getCommand(String name) {
		// A new Command on each call, unlike Bukkit's single registered PluginCommand.
		return commands.contains(name) ? new Command(name) {
		} : null;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		// A plain logger, whereas Bukkit gives a PluginLogger that prefixes messages with the
		// plugin name.
		return Logger.getLogger(name);
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		try (InputStream in = getResource(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			}
			// An existing file is skipped silently, whereas Bukkit logs a warning.
			if (replace || !out.exists()) {
				out.getParentFile().mkdirs();
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			getLogger().severe("Could not save " + out + ": " + e);
		}
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}
}
