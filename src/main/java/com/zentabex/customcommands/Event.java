/*
 * Listens for player commands and runs every configured FromTo whose trigger matches the typed
 * message. For each match it checks the permission, then charges the price, then fills in
 * placeholders, runs the mapped command and cancels the original command.
 */
package com.zentabex.customcommands;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Event implements Listener {
	@EventHandler
	public void onPlayerCommandPreprocessEvent(
			PlayerCommandPreprocessEvent event) {
		if (event.getPlayer() == null) {
	        return;
	    }
		// Every entry is tested, so several matching entries all run for one typed command.
		for (int i = 0; i < CustomCommands.playerToPlayerFromTo.size(); i++) {
			AttemptFromTo(false, CustomCommands.playerToPlayerFromTo.get(i),
					event);
		}
		for (int i = 0; i < CustomCommands.playerToServerFromTo.size(); i++) {
			AttemptFromTo(true, CustomCommands.playerToServerFromTo.get(i),
					event);
		}
	}

	boolean PlayerTakeMoney(int money, String playerName) {
		// Free entries carry -1, so econ is only reached for priced entries, and those are only
		// created when Vault was found.
		if (money <= 0) {
			return true;
		}
		double playersMoney = CustomCommands.econ.getBalance(playerName);
		if (playersMoney >= money) {
			CustomCommands.econ.withdrawPlayer(playerName, money);
			return true;
		} else {
			return false;
		}
	}

	void AttemptFromTo(boolean server, FromTo fromTo, PlayerCommandPreprocessEvent event) {
		String playerCommand = event.getMessage();
		String from = fromTo.from;
		// The whole message, arguments included, must equal the trigger, which is stored in upper
		// case, so "/brindle" matches "/BRINDLE".
		if (playerCommand.toUpperCase().equals(from)) {
			if (fromTo.permission.equals("NULL")
					|| event.getPlayer().hasPermission(fromTo.permission)) {
				if (PlayerTakeMoney(fromTo.price, event.getPlayer().getName())) {
					String to = fromTo.to;
					to = to.replaceAll("@", event.getPlayer().getName());
					to = to.replaceAll("\\{X\\}", event.getPlayer()
							.getLocation().getX() + "");
					to = to.replaceAll("\\{Y\\}", event.getPlayer()
							.getLocation().getY() + "");
					to = to.replaceAll("\\{Z\\}", event.getPlayer()
							.getLocation().getZ() + "");
					// A target of "NULL" in any case sends only the message, after the price has
					// been charged.
					if (!to.toUpperCase().equals("NULL")) {
						if (server) {
							Bukkit.getServer().dispatchCommand(
									Bukkit.getConsoleSender(), to);
						} else {
							event.getPlayer().performCommand(to);
						}

					}
					if (!fromTo.completeMessage.equals("NULL")) {
						event.getPlayer().sendMessage(fromTo.completeMessage);
					}
					event.setCancelled(true);
				} else {
					String message = CustomCommands.noMoneyMessage;
					String priceString = fromTo.price + "";
					// Each "$" gets the price appended to it, so "Costs $" with price 50 becomes
					// "Costs $50".
					message = message.replaceAll("\\$", "\\$" + priceString);
					event.getPlayer().sendMessage(message);
				}
			} else {
				event.getPlayer().sendMessage(CustomCommands.noPermissionsMessage);
			}
			// Any match is cancelled, whether it ran or was refused, so the server never handles
			// the typed trigger itself.
			event.setCancelled(true);
		}
	}
}
