// Stand-in for Bukkit 1.8's org.bukkit.plugin.RegisteredServiceProvider.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private final T provider;

	/**
	 * The service class is dropped.
	 */
	public RegisteredServiceProvider(Class<T> service, T provider) {
		this.provider = provider;
	}

	public T getProvider() {
		return provider;
	}
}
