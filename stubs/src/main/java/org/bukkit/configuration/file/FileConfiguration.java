// Stand-in for Bukkit 1.8's org.bukkit.configuration.file.FileConfiguration: defaults answer the
// paths the configuration lacks.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection implements Configuration {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private Configuration defaults;

	protected FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/**
	 * Null is accepted and clears the defaults, whereas Bukkit rejects null.
	 */
	public void setDefaults(Configuration defaults) {
		this.defaults = defaults;
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/** The values a save writes: with copyDefaults, the defaults under the set values. */
	protected Map<String, Object> valuesToSave() {
		// Only defaults that are a FileConfiguration get merged; others are left out of the save.
		return options.copyDefaults() && defaults instanceof FileConfiguration
				? merge(((FileConfiguration) defaults).map, map) : map;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> result = new LinkedHashMap<>(under);
		for (Map.Entry<String, Object> entry : over.entrySet()) {
			Object below = result.get(entry.getKey());
			result.put(entry.getKey(), below instanceof Map && entry.getValue() instanceof Map
					? merge((Map<String, Object>) below, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return result;
	}

	public abstract void save(File file) throws IOException;
}
