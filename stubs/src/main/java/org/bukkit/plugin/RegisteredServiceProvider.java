// Stand-in for Bukkit 1.8's org.bukkit.plugin.RegisteredServiceProvider.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private final Class<T> service;
	private final T provider;

	public RegisteredServiceProvider(Class<T> service, T provider) {
		this.service = service;
		this.provider = provider;
	}

	public Class<T> getService() {
		return service;
	}

	public T getProvider() {
		return provider;
	}
}
