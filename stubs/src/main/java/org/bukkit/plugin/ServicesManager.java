// Stand-in for Bukkit 1.8's org.bukkit.plugin.ServicesManager.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
