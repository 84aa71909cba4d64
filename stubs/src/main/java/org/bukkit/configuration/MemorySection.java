// Stand-in for Bukkit 1.8's org.bukkit.configuration.MemorySection: values in nested maps, paths split
// on '.'. A section's keys are its own (getKeys(true) is not needed here).
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map;

	protected MemorySection(Map<String, Object> map) {
		this.map = map;
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		// Ignores deep, whereas Bukkit's getKeys(true) also lists nested paths.
		return new LinkedHashSet<>(map.keySet());
	}

	@Override
	public Object get(String path) {
		// A nested section comes back as a raw Map, not as a ConfigurationSection as in Bukkit.
		Object value = map;
		for (String part : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(part);
		}
		return value;
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void set(String path, Object value) {
		Map<String, Object> section = map;
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1; i++) {
			Object child = section.get(parts[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(parts[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if (value == null) {
			section.remove(parts[parts.length - 1]);
		} else {
			section.put(parts[parts.length - 1], value);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new MemorySection((Map<String, Object>) value) : null;
	}
}
