// Stand-in for Vault's economy service: the members the plug-in and its tests call.
package net.milkbowl.vault.economy;

public interface Economy {

	void depositPlayer(String playerName, double amount);

	double getBalance(String playerName);
}
