// Stand-in for Vault's economy, keeping balances by player name.
package net.milkbowl.vault.economy;

import java.util.*;

public class Economy {
	public final Map<String, Double> balances = new HashMap<>();

	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName, 0.0);
	}

	/**
	 * Vault's version returns an EconomyResponse; this one returns nothing and lets balances go
	 * negative.
	 */
	public void withdrawPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) - amount);
		System.out.println(playerName + " pays " + amount + ", " + getBalance(playerName) + " left");
	}
}
