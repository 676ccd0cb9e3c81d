// Stand-in for Bukkit's registration of a service's provider.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	T provider;

	public RegisteredServiceProvider(T provider) {
		this.provider = provider;
	}

	public T getProvider() {
		return provider;
	}
}
