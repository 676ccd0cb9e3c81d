// Stand-in for a Bukkit player, and for the console: keeps and prints what it runs and is sent.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;

public class Player {
	public final List<String> commands = new ArrayList<>();
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	String name;
	Location location;

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		Collections.addAll(this.permissions, permissions);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/**
	 * Only records and prints the command, returning true; Bukkit would dispatch it.
	 */
	public boolean performCommand(String command) {
		System.out.println(name + " runs: " + command);
		return commands.add(command);
	}

	public void sendMessage(String message) {
		System.out.println(name + " is sent: " + message);
		messages.add(message);
	}
}
