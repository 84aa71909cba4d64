/*
 * Runs the plugin with MySQL.Enabled and reads the cosmetics table back over JDBC. start drops the
 * table first, so Database's constructor recreates it with every column defaulting to None. Each
 * test then uses its own player and checks single columns through column.
 */
package me.defender;

import static me.defender.StandIn.player;
import static me.defender.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import me.defender.cosmetics.util;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The plugin in MySQL mode, against the MariaDB that .ci/run starts (database and user cosmetics). */
class MySQLTest {
	private static final String URL = "jdbc:mysql://localhost:3306/cosmetics";

	@BeforeAll
	static void start() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "cosmetics", "cosmetics"); Statement s = c.createStatement()) {
			s.executeUpdate("DROP TABLE IF EXISTS cosmetics");
		}
		// The config is given as YAML text. Its command templates carry the {user}, {price} and
		// {permission} placeholders that the menus replace before dispatching.
		StandIn.start("Economy-CMD: 'eco take {user} {price}'\nPermission-Cmd: 'lp user {user} permission set {permission}'\n"
				+ "MySQL:\n  Enabled: true\n  Host: localhost\n  Port: 3306\n  Database: cosmetics\n"
				+ "  Username: cosmetics\n  Password: cosmetics\n");
	}

	/**
	 * Returns null when the player has no row. The column name is joined into the SQL, so the
	 * tests pass only fixed names.
	 */
	private static String column(Player p, String column) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "cosmetics", "cosmetics");
				PreparedStatement s = c.prepareStatement("SELECT " + column + " FROM cosmetics WHERE UUID = ?")) {
			s.setString(1, p.getUniqueId().toString());
			try (ResultSet r = s.executeQuery()) {
				return r.next() ? r.getString(1) : null;
			}
		}
	}

	@Test
	void consoleCommandStoresInThePlayersRow() throws Exception {
		// The value comes before the player. Setting one kind leaves the row's other columns at
		// the table default None.
		run("join Dana", "bwc setvd Rainbow Dana");
		assertEquals("Rainbow", column(player("Dana"), "VictoryDances"));
		assertEquals("None", column(player("Dana"), "WoodSkins"));
	}

	@Test
	void joiningCreatesTheRowWithNone() throws Exception {
		run("join Finn");
		assertEquals("None", column(player("Finn"), "ShopKeeperSkin"));
	}

	@Test
	void boughtShopkeeperSkinShowsSelected() throws Exception {
		// The first run buys Bed Salesmen at slot 11 of the Shopkeeper Skins menu. The second
		// reopens the menu, which must now show it selected from the stored column.
		run("join Hal 30000", "Hal: /bwc", "Hal: click 16", "Hal: click 11");
		String out = run("Hal: /bwc", "Hal: click 16");
		assertTrue(out.contains("  11: Bed Salesmen [SKULL_ITEM:3] | Select Bed Salesmen as your | Shopkeeper."
				+ " | Currently Selected: Bed Salesmen | SELECTED!"), out);
	}

	@Test
	void everyKindIsStoredInItsColumn() throws Exception {
		run("join Emil");
		Player p = player("Emil");
		StandIn.setEveryKind(p);
		util.setWoodSkins(p, "j");
		// The loop leaves out the last entry of KINDS, and WoodSkins is checked against the later
		// "j" on its own.
		for (int i = 0; i < StandIn.KINDS.length - 1; i++) {
			assertEquals(String.valueOf((char) ('a' + i)), column(p, StandIn.KINDS[i]), StandIn.KINDS[i]);
		}
		assertEquals("j", column(p, "WoodSkins"));
		// Reads the skin through Database itself rather than the test's own query.
		assertEquals("f", util.plugin().getDb().getShopKeeperSkins(p));
	}
}
