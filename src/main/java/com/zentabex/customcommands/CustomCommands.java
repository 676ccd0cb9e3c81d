/*
 * Loads the command mappings this plugin acts on and hooks up Vault's economy when it is present.
 * On enable it finds Vault first, then writes default config values and reads the two messages,
 * then parses the two config string lists into the static playerToPlayerFromTo and
 * playerToServerFromTo lists. The Event listener reads these static lists and fields on every
 * player command. Each config entry is a semicolon-separated string that becomes one FromTo.
 */
package com.zentabex.customcommands;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomCommands extends JavaPlugin {
	public final JavaPlugin plugin = this;
	public static Logger logger;
	PluginDescriptionFile pdfFile;
	public static ArrayList<FromTo> playerToPlayerFromTo = new ArrayList<FromTo>();
	public static ArrayList<FromTo> playerToServerFromTo = new ArrayList<FromTo>();
	public static String noPermissionsMessage;
	public static String noMoneyMessage;

	@Override
	public void onEnable() {
		logger = getLogger();
		pdfFile = getDescription();
		logger.info(pdfFile.getName() + " has started enabling! Version:"
				+ pdfFile.getVersion());

		// Vault must be checked before LoadCommands, because an entry with a price is rejected
		// unless hasEconomy is already true.
		LoadVault();

		getConfig().options().copyDefaults(true); // copies default config values
		saveConfig(); // saves configuration file

		noPermissionsMessage = plugin.getConfig().getString(
				"No-Permissions-Message");
		noMoneyMessage = plugin.getConfig().getString("No-Money-Message");

		LoadCommands();

		// A fixed entry that runs as a server command, with no completion message, no permission
		// and no price.
		playerToServerFromTo.add(new FromTo("/Brindle", "say Hail Papa Brindle!",
				"NULL", "NULL", -1));
		// The listener has no state of its own and reads the static lists and messages filled in
		// above.
		getServer().getPluginManager().registerEvents(
				new Event(), this);

		logger.info(pdfFile.getName() + " has been enabled! Version:"
				+ pdfFile.getVersion());
	}

	public void LoadCommands() {
		List<String> playerToPlayer = plugin.getConfig().getStringList(
				"Payer-To-Player");
		List<String> playerToServer = plugin.getConfig().getStringList(
				"Payer-To-Server");

		for (String s : playerToPlayer) {
			CreateFromTo(s, false);
		}

		for (String s : playerToServer) {
			CreateFromTo(s, true);
		}
	}

	/**
	 * Entries go to the server list or the player list, and the listener handles these two lists
	 * differently.
	 */
	public void AddFromToToList(FromTo fromTo, boolean serverCommand) {
		if (serverCommand) {
			playerToServerFromTo.add(fromTo);
		} else {
			playerToPlayerFromTo.add(fromTo);
		}
	}

	/**
	 * The part count decides which fields are set, and missing fields get the "NULL" sentinel and
	 * a price of -1. For example, "/spawn;warp spawn;Sent" gives three parts: a completion
	 * message, no permission and no price.
	 */
	public void CreateFromTo(String s, boolean serverCommand) {
		String[] parts = s.split(";");

		// Format: from;to;completion message;permission;price

		if (parts.length == 2) {
			AddFromToToList(new FromTo(parts[0], parts[1], "NULL", "NULL", -1),
					serverCommand);
			return;
		} else if (parts.length == 3) {
			AddFromToToList(
					new FromTo(parts[0], parts[1], parts[2], "NULL", -1),
					serverCommand);
			return;
		} else if (parts.length == 4) {
			AddFromToToList(new FromTo(parts[0], parts[1], parts[2], parts[3],
					-1), serverCommand);
			return;
		} else if (parts.length == 5) {
			// An entry with five parts and no economy logs the Vault warning, then falls through
			// to the general failure warning below.
			if (hasEconomy) {
				try {
					int price = Integer.parseInt(parts[4]);
					AddFromToToList(
							new FromTo(parts[0], parts[1], parts[2], parts[3],
									price), serverCommand);
				} catch (NumberFormatException e) {
					logger.info("WARNING:");
					logger.info("Failed to add " + s
							+ ". The last value needs to be a number without decimal places!");
				}
				// Returning here also skips the general failure warning when the price part is not
				// a number.
				return;
			} else {
				logger.info("WARNING:");
				logger.info("Cant register +"
						+ s
						+ ". You need to add Vault to put prices on commands.");
			}
		}
		// Reached for part counts other than 2 to 5, and for five-part entries when there is no
		// economy.
		logger.info("WARNING:");
		logger.info("Failed to add "
				+ s
				+ ". Make sure you have the right amount of ; added. If you want to add money compatibilities add Vault.");

	}

	public void LoadVault() {
		hasEconomy = setupEconomy();
		if (hasEconomy) {
			logger.info(pdfFile.getName() + " has found Vault.");
		} else {
			logger.info(pdfFile.getName()
					+ " has failed to find Vault. Include Vault into your plugins to enable more features.");
		}
	}

	static Economy econ = null;
	static boolean hasEconomy = false;

	/**
	 * Returns false if the Vault plugin is missing, if no Economy service is registered, or if the
	 * provider is null, and in those cases econ is left unset.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer()
				.getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		if (econ != null) {
			return true;
		} else {
			return false;
		}
	}

}
