// Stand-in for Bukkit's static access to the one stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Player getConsoleSender() {
		return server.console;
	}
}
