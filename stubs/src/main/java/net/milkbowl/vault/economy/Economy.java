// Stand-in for Vault's net.milkbowl.vault.economy.Economy: the balance reads the plugin calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	@Deprecated
	double getBalance(String playerName);

	double getBalance(OfflinePlayer player);
}
