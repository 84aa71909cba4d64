/*
 * Starts the plugin and handles /bwc. onEnable loads each data file into its own public field,
 * creates NPCLib, connects the Database only when MySQL.Enabled is true, and registers the eight
 * menu listeners. The menus and util reach this state through those fields and the getters.
 * onCommand gives a player the main menu, while the console uses the set… subcommands to store a
 * selection for an online player.
 */
package me.defender;

import java.sql.SQLException;

import me.defender.GUI.BedBreakEffect;
import me.defender.GUI.DeathCries;
import me.defender.GUI.GUI;
import me.defender.GUI.ProjectileTrials;
import me.defender.GUI.VictoryDance;
import me.defender.GUI.WoodSkins;
import me.defender.cosmetics.Database;
import me.defender.cosmetics.util;
import me.defender.cosmetics.ShopKeeperSkins.ShopKeeperSkins;
import me.defender.cosmetics.ShopKeeperSkins.ShopKeepersData;
import me.defender.cosmetics.Sprays.SpraysData;
import me.defender.cosmetics.Sprays.SpraysUtil;

import net.jitse.npclib.NPCLib;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin: holds the data files, NPCLib and, with MySQL.Enabled, the database; registers the
 * menus' listeners and runs /bwc.
 */
public class Main extends JavaPlugin {
	/** Selections (<player>.<Kind>) and the price caches the menus write. */
	public SpraysData shop;
	public ShopKeepersData shopkeeperdata;
	public SpraysData bbedata;
	public SpraysData dcdata;
	public SpraysData vdconf;
	public SpraysData pedata;
	public SpraysData woodskindata;
	public SpraysData spraysdata;
	private NPCLib npclib;
	/**
	 * Stays null unless MySQL.Enabled was true at start, so getDb returns null in file mode.
	 */
	private Database db;

	@Override
	public void onEnable() {
		// Writes the bundled config.yml to the data folder when none is there, so the MySQL
		// section read below exists on a first start.
		saveDefaultConfig();
		shop = new SpraysData(this, "shop.yml");
		shopkeeperdata = new ShopKeepersData(this);
		bbedata = new SpraysData(this, "BedBreakEffects.yml");
		dcdata = new SpraysData(this, "DeathCries.yml");
		vdconf = new SpraysData(this, "VictoryDances.yml");
		pedata = new SpraysData(this, "ProjectileTrials.yml");
		woodskindata = new SpraysData(this, "WoodSkins.yml");
		spraysdata = new SpraysData(this);
		npclib = new NPCLib(this);
		if (getConfig().getBoolean("MySQL.Enabled")) {
			try {
				db = new Database(this);
			} catch (SQLException e) {
				// Turns the checked SQLException into an unchecked one, so onEnable stops here
				// instead of going on with db left null in MySQL mode.
				throw new IllegalStateException("Could not create the MySQL table", e);
			}
		}
		// The listeners are registered last, once the data files, NPCLib and the database they
		// read are set up.
		for (Listener listener : new Listener[] { new GUI(), new BedBreakEffect(), new DeathCries(),
				new ProjectileTrials(), new VictoryDance(), new WoodSkins(), new SpraysUtil(), new ShopKeeperSkins() }) {
			getServer().getPluginManager().registerEvents(listener, this);
		}
	}

	public Database getDb() {
		return db;
	}

	public NPCLib getNPCLib() {
		return npclib;
	}

	/**
	 * A player's /bwc opens the main menu. The set… subcommands, which the menus dispatch after a
	 * purchase or a selection, are the console's alone.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			if (args.length == 0) {
				GUI.createMainGUI((Player) sender);
			} else {
				sender.sendMessage(util.color("&cOnly the console can set a cosmetic: open the menu with /bwc."));
			}
			// Returning true either way keeps Bukkit from printing the command's usage to a
			// player.
			return true;
		}
		// The argument order depends on the subcommand. "bwc setvd Rainbow Dana" gives p = Dana
		// and value = Rainbow, but "bwc setwoodskin Bea OakLog" gives p = Bea and value = OakLog.
		if (args.length == 3) {
			boolean playerFirst = args[0].equalsIgnoreCase("setwoodskin");
			Player p = getServer().getPlayer(playerFirst ? args[1] : args[2]);
			String value = playerFirst ? args[2] : args[1];
			try {
				// A player who is not online maps to "", which falls to default and then to the
				// usage text. Lower-casing lets setDeathCry match its case.
				switch (p == null ? "" : args[0].toLowerCase()) {
				case "setbedbreakeffect":
					util.setBedBreakEffects(p, value);
					return true;
				case "setdeathcry":
					util.setDeathCries(p, value);
					return true;
				case "setvd":
					util.setVictoryDances(p, value);
					return true;
				case "setprojectiletrials":
					util.setProjectileTrials(p, value);
					return true;
				case "setwoodskin":
					util.setWoodSkins(p, value);
					return true;
				default:
					break;
				}
			} catch (SQLException e) {
				// p is not null here, because only the set calls, reached with a found player, can
				// throw.
				getLogger().severe("Could not store " + args[0] + " for " + p.getName() + ": " + e);
				return true;
			}
		}
		// Reached for a wrong argument count, an unknown subcommand or a player who is not online.
		sender.sendMessage("Usage: bwc <setbedbreakeffect|setDeathCry|setvd|setprojectiletrials> <name> <online player>"
				+ " | bwc setwoodskin <online player> <name>");
		return true;
	}
}
