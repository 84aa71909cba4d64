/*
 * Checks the plugin with MySQL off, where selections are stored under <player>.<Kind> and read
 * back with shop. The tests drive it through run, passing console commands, joins and "<player>:
 * …" actions, and search the output it returns.
 */
package me.defender;

import static me.defender.StandIn.player;
import static me.defender.StandIn.run;
import static me.defender.StandIn.shop;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.defender.cosmetics.util;

import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The plugin in file mode: start, main menu, /bwc, storage, hover messages. */
class PluginTest {

	@BeforeAll
	static void start() throws Exception {
		StandIn.start(null);
	}

	@Test
	void startCopiesConfigAndDataFiles() {
		// The nine files the plugin is expected to place in its data folder on start.
		for (String file : new String[] { "config.yml", "shop.yml", "BedBreakEffects.yml", "DeathCries.yml",
				"ProjectileTrials.yml", "VictoryDances.yml", "WoodSkins.yml", "Sprays.yml", "ShopKeeperSkins.yml" }) {
			assertTrue(new File(StandIn.folder, file).isFile(), file);
		}
	}

	@Test
	void mainMenuOpensEachMenuAndBackReturns() throws Exception {
		// "join Alex 1000" gives the new player a balance of 1000 coins.
		assertTrue(run("join Alex 1000", "Alex: /bwc").contains("[Alex] opens \"Cosmetics\""));
		String[] titles = { "Bed Destroys", "Death Cries", "Projectile Trials", "Victory Dances", "Wood Skins", "Sprays",
				"Shopkeeper Skins" };
		// Main-menu slots 10 to 16 open the menus in the order of titles, and slot 49 of each menu
		// is Back.
		for (int i = 0; i < titles.length; i++) {
			assertTrue(run("Alex: click " + (10 + i)).contains("[Alex] opens \"" + titles[i] + "\""), titles[i]);
			assertTrue(run("Alex: click 49").contains("[Alex] opens \"Cosmetics\""), titles[i] + " Back");
		}
		// With 1000 coins, Dark Oak Log at 550000 shows the "don't have enough coins" lore instead
		// of a purchase line.
		String woods = run("Alex: click 14");
		assertTrue(woods.contains("  23: Dark Oak Log [LOG_2:1] | Select Dark Oak Log as your Wood | Skin. | Cost: 550000"
				+ " | You don't have enough coins | to purchase this."), woods);
	}

	@Test
	void consoleSetCommandsStoreTheSelection() throws Exception {
		run("join Bea", "bwc setbedbreakeffect FireWork Bea", "bwc setDeathCry SadPuppy Bea", "bwc setvd Rainbow Bea",
				"bwc setprojectiletrials GreenStars Bea", "bwc setwoodskin Bea OakLog");
		assertEquals("FireWork", shop("Bea.BedBreakEffects"));
		assertEquals("SadPuppy", shop("Bea.DeathCries"));
		assertEquals("Rainbow", shop("Bea.VictoryDances"));
		assertEquals("GreenStars", shop("Bea.ProjectileTrials"));
		assertEquals("OakLog", shop("Bea.WoodSkins"));

		// A player's set subcommand is refused, and the stored value stays Rainbow.
		assertTrue(run("Bea: /bwc setvd GoldRain Bea").contains("[Bea] Only the console can set a cosmetic"));
		assertEquals("Rainbow", shop("Bea.VictoryDances"));
		// Nobody is not online and fly is no subcommand, so both get the usage text and nothing is
		// stored for Nobody.
		assertTrue(run("bwc setvd Rainbow Nobody").contains("[CONSOLE] Usage: bwc"));
		assertTrue(run("bwc fly Bea now").contains("[CONSOLE] Usage: bwc"));
		assertNull(shop("Nobody"));
	}

	@Test
	void fileModeStoresEveryKind() throws Exception {
		run("join Cleo");
		StandIn.setEveryKind(player("Cleo"));
		// setEveryKind stores the letters a, b, c… in KINDS order. File mode keeps every kind, the
		// last one included.
		for (int i = 0; i < StandIn.KINDS.length; i++) {
			assertEquals(String.valueOf((char) ('a' + i)), shop("Cleo." + StandIn.KINDS[i]), StandIn.KINDS[i]);
		}
	}

	@Test
	void hoverMessageTranslatesColours() {
		TextComponent message = util.hoverablemsg("&aBought", "&7Click &lhere");
		assertEquals("§aBought", message.getText());
		assertEquals(HoverEvent.Action.SHOW_TEXT, message.getHoverEvent().getAction());
		// Any §f codes in the legacy text are dropped, so the check compares only the &-codes
		// translated to §.
		assertEquals("§7Click §lhere", TextComponent.toLegacyText(message.getHoverEvent().getValue()).replace("§f", ""));
	}
}
