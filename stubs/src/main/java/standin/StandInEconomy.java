// The stand-in server's in-memory Vault economy: balances by player name.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;

public class StandInEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName.toLowerCase(), 0.0);
	}

	@Override
	public double getBalance(OfflinePlayer player) {
		return getBalance(player.getName());
	}

	/** Adds amount (negative to take) and returns the new balance. */
	public double deposit(String playerName, double amount) {
		return balances.merge(playerName.toLowerCase(), amount, Double::sum);
	}
}
