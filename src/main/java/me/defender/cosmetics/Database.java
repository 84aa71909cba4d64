package me.defender.cosmetics;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

import me.defender.Main;

import org.bukkit.entity.Player;

/**
 * The MySQL store used when MySQL.Enabled is true: one table, cosmetics, with a row per player keyed
 * by UUID and a column per kind of cosmetic, each None until set. The connection settings are read
 * from the MySQL section of config.yml.
 */
public class Database {
	private final Main plugin;
	private final String url;
	private final String user;
	private final String password;

	/** Creates the table if it is not there yet. */
	public Database(Main plugin) throws SQLException {
		this.plugin = plugin;
		this.url = "jdbc:mysql://" + plugin.getConfig().getString("MySQL.Host") + ":" + plugin.getConfig().getInt("MySQL.Port")
				+ "/" + plugin.getConfig().getString("MySQL.Database");
		this.user = plugin.getConfig().getString("MySQL.Username");
		this.password = plugin.getConfig().getString("MySQL.Password");
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS cosmetics (UUID VARCHAR(36) NOT NULL PRIMARY KEY");
		for (String column : new String[] { "DeathCries", "Glyphs", "Sprays", "ShopKeeperSkin", "KillMessage", "WoodSkins",
				"VictoryDances", "BedBreakEffects", "ProjectileTrials" }) {
			sql.append(", ").append(column).append(" VARCHAR(255) NOT NULL DEFAULT 'None'");
		}
		try (Connection connection = connect(); Statement statement = connection.createStatement()) {
			statement.executeUpdate(sql.append(")").toString());
		}
	}

	private Connection connect() throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}

	/** Sets one column of the player's row, creating the row if needed. */
	private void update(String column, String value, Player p) throws SQLException {
		try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(
				"INSERT INTO cosmetics (UUID, " + column + ") VALUES (?, ?) ON DUPLICATE KEY UPDATE " + column + " = ?")) {
			statement.setString(1, p.getUniqueId().toString());
			statement.setString(2, value);
			statement.setString(3, value);
			statement.executeUpdate();
		}
	}

	public void updateDeathcries(String value, Player p) throws SQLException {
		update("DeathCries", value, p);
	}

	public void updateGlyphs(String value, Player p) throws SQLException {
		update("Glyphs", value, p);
	}

	public void updateSprays(String value, Player p) throws SQLException {
		update("Sprays", value, p);
	}

	public void updateShopKeeperSkins(String value, Player p) throws SQLException {
		update("ShopKeeperSkin", value, p);
	}

	public void updateKillMessages(String value, Player p) throws SQLException {
		update("KillMessage", value, p);
	}

	public void updateWoodskins(String value, Player p) throws SQLException {
		update("WoodSkins", value, p);
	}

	public void updateVictoryDances(String value, Player p) throws SQLException {
		update("VictoryDances", value, p);
	}

	public void updateBedbreakeffects(String value, Player p) throws SQLException {
		update("BedBreakEffects", value, p);
	}

	public void updateProjectileTrials(String value, Player p) throws SQLException {
		update("ProjectileTrials", value, p);
	}

	/** The player's shopkeeper skin, or null when the player has no row (or the query fails). */
	public String getShopKeeperSkins(Player p) {
		try (Connection connection = connect();
				PreparedStatement statement = connection.prepareStatement("SELECT ShopKeeperSkin FROM cosmetics WHERE UUID = ?")) {
			statement.setString(1, p.getUniqueId().toString());
			try (ResultSet result = statement.executeQuery()) {
				return result.next() ? result.getString(1) : null;
			}
		} catch (SQLException e) {
			plugin.getLogger().log(Level.SEVERE, "Could not read the shopkeeper skin of " + p.getName(), e);
			return null;
		}
	}
}
