// Stand-in for the Vault plug-in: known to the plug-in manager as "Vault", it registers an
// in-memory economy, a balance per player name, as the Economy provider.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, new Accounts(), this);
	}

	static class Accounts implements Economy {

		private final Map<String, Double> balances = new HashMap<String, Double>();

		public void depositPlayer(String playerName, double amount) {
			balances.put(playerName, getBalance(playerName) + amount);
			System.out.println(playerName + ": deposit " + amount + ", balance " + getBalance(playerName));
		}

		public double getBalance(String playerName) {
			Double balance = balances.get(playerName);
			return balance == null ? 0 : balance;
		}
	}
}
