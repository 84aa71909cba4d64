// Stand-in for Bukkit 1.8's org.bukkit.plugin.java.JavaPluginLoader: reads plugin.yml (name, main,
// commands) from the plugin's class loader and builds the main class with its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.TreeSet;

import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	public static JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder, Server server) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalArgumentException("plugin.yml not found");
			}
			description = new Yaml().load(in);
		}
		// No validation here: a missing name becomes the string null, whereas Bukkit rejects a
		// plugin.yml without name or main.
		String name = String.valueOf(description.get("name"));
		Object commands = description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
				.getDeclaredConstructor().newInstance();
		TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
		names.addAll(commands instanceof Map ? ((Map<String, ?>) commands).keySet() : Collections.<String>emptySet());
		plugin.init(server, new File(pluginsFolder, name), name, names);
		return plugin;
	}
}
