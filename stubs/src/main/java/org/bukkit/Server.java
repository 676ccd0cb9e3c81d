// Stand-in for the Bukkit server: loads plugins by their plugin.yml and hands them a player's commands.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public File pluginsFolder = new File("plugins");
	final Map<String, Object> plugins = new HashMap<>();
	public Economy economy;
	public final Player console = new Player("Console", null);
	List<Listener> listeners = new ArrayList<>();

	public Server() {
		Bukkit.server = this;
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	public Object getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service.isInstance(economy) ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
	}

	/** Provides Vault: a plugin of that name, with the economy as its provider and the player holding balance. */
	public void addVault(String playerName, double balance) {
		economy = new Economy();
		economy.balances.put(playerName, balance);
		plugins.put("Vault", economy);
	}

	public void dispatchCommand(Player sender, String command) {
		sender.performCommand(command);
	}

	public void load(File file) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(this, file);
		plugins.put(plugin.getDescription().getName(), plugin);
		plugin.onEnable();
	}

	/** Fires a command that the player types at each listener. */
	public PlayerCommandPreprocessEvent type(Player player, String message) throws Exception {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					method.invoke(listener, event);
				}
			}
		}
		if (!event.isCancelled()) {
			player.sendMessage("Unknown command.");
		}
		return event;
	}

	/** Loads the plugin jars given, then types each line of standard input as Steve. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Player steve = new Player("Steve", new Location(12.5, 64, -3), System.getProperty("perms", "").split(","));
		String balance = System.getProperty("balance");
		if (balance != null) {
			server.addVault("Steve", Double.parseDouble(balance));
		}
		for (String jar : args) {
			server.load(new File(jar));
		}
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.type(steve, in.nextLine());
		}
	}
}
