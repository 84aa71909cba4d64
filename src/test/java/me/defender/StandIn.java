package me.defender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;

import me.defender.cosmetics.util;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import standin.StandInServer;

/**
 * Runs the plugin on the stand-in server in this JVM, as its start command does, and reads back
 * what the server printed. One plugin per JVM: each test class starts it once.
 */
final class StandIn {
	static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	static File folder;
	static StandInServer server;

	private StandIn() {
	}

	/** Starts the server; config, if given, is written as the plugin's config.yml first. */
	static void start(String config) throws Exception {
		File plugins = Files.createTempDirectory("plugins").toFile();
		folder = new File(plugins, "Cosmetics");
		if (config != null) {
			folder.mkdirs();
			Files.write(new File(folder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		System.setOut(new PrintStream(OUT, true, "UTF-8"));
		server = StandInServer.start(StandIn.class.getClassLoader(), plugins);
	}

	/** Hands the lines to the server and returns what it printed meanwhile. */
	static String run(String... lines) throws Exception {
		OUT.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return OUT.toString("UTF-8");
	}

	/** The nine kinds, as the shop file and the MySQL columns name them. */
	static final String[] KINDS = { "BedBreakEffects", "DeathCries", "Glyphs", "KillMessage", "ProjectileTrials",
			"ShopKeeperSkin", "Sprays", "VictoryDances", "WoodSkins" };

	/** Stores "a", "b", … as the player's kinds, in the order of KINDS, through util's setters. */
	static void setEveryKind(Player p) throws SQLException {
		util.setBedBreakEffects(p, "a");
		util.setDeathCries(p, "b");
		util.setGlyphs(p, "c");
		util.setKillMessage(p, "d");
		util.setProjectileTrials(p, "e");
		util.setShopKeeperSkin(p, "f");
		util.setSprays(p, "g");
		util.setVictoryDances(p, "h");
		util.setWoodSkins(p, "i");
	}

	static Player player(String name) {
		return server.getPlayer(name);
	}

	/** A value of the shop file as saved on disk. */
	static String shop(String path) {
		return YamlConfiguration.loadConfiguration(new File(folder, "shop.yml")).getString(path);
	}
}
