/*
 * Buys and selects shopkeeper skins through the menu at main-menu slot 16, then calls
 * util.spawnNPC directly to see what a stored skin spawns. Spawns are read from the output:
 * [Citizens] lines for villagers and mob skins, and [NPCLib] lines for a player skin, one per
 * online player who is shown it.
 */
package me.defender;

import static me.defender.StandIn.player;
import static me.defender.StandIn.run;
import static me.defender.StandIn.shop;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.defender.cosmetics.util;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Shopkeeper Skins menu and spawning the shopkeepers of a player's skin. */
class ShopKeeperTest {

	@BeforeAll
	static void start() throws Exception {
		StandIn.start(null);
	}

	/**
	 * Clears the output first so only this spawn's lines are returned. The two locations mean each
	 * check expects two shopkeepers.
	 */
	private static String spawn(Player p) throws Exception {
		StandIn.OUT.reset();
		util.spawnNPC(p, new Location(p.getWorld(), 1, 64, 2), new Location(p.getWorld(), 3, 64, 4));
		return StandIn.OUT.toString("UTF-8");
	}

	@Test
	void playerSkinIsBoughtAndShownSelected() throws Exception {
		String out = run("join Nia 100000", "Nia: /bwc", "Nia: click 16", "Nia: click 12");
		// Killer, a head item, is bought through the shopkeeperskin.Killer node for 15000 coins.
		assertTrue(out.contains("> lp user Nia permission set shopkeeperskin.Killer\n"), out);
		assertTrue(out.contains("> eco take Nia 15000\n"), out);
		assertEquals("Killer", shop("Nia.ShopKeeperSkin"));
		out = run("Nia: /bwc", "Nia: click 16");
		assertTrue(out.contains("  12: Killer [SKULL_ITEM:3] | Select Killer as your | Shopkeeper. | Currently Selected: Killer"
				+ " | SELECTED!"), out);
		assertTrue(run("Nia: click 49").contains("[Nia] opens \"Cosmetics\""));
	}

	@Test
	void twoWordSkinIsChargedOnceAndOwned() throws Exception {
		String out = run("join Hal 30000", "Hal: /bwc", "Hal: click 16", "Hal: click 11");
		// The node drops the space of "Bed Salesmen", and the lp line shows the permission took
		// effect.
		assertTrue(out.contains("  lp: Hal now has shopkeeperskin.BedSalesmen\n"), out);
		assertTrue(out.contains("> eco take Hal 10000\n"), out);
		// Switching to Witch and back must select Bed Salesmen without a second charge, storing
		// the name with its space.
		run("Hal: /bwc", "Hal: click 16", "Hal: click 10");
		assertEquals("Witch", shop("Hal.ShopKeeperSkin"));
		out = run("Hal: /bwc", "Hal: click 16", "Hal: click 11");
		assertTrue(out.contains("[Hal] Successfully set your Shopkeeper Skin to Bed Salesmen"), out);
		assertFalse(out.contains("> "), out);
		assertEquals("Bed Salesmen", shop("Hal.ShopKeeperSkin"));
	}

	@Test
	void playerShortOfCoinsIsRefused() throws Exception {
		String out = run("join Ola 100", "Ola: /bwc", "Ola: click 16", "Ola: click 10");
		// The shopkeeper menu's refusal ends in "!", unlike the "." of the other menus.
		assertTrue(out.contains("[Ola] You do not have enough coins to purchase this!"), out);
		assertFalse(out.contains("> "), out);
		// Still None, the value set for a player with no stored skin when they join.
		assertEquals("None", shop("Ola.ShopKeeperSkin"));
	}

	@Test
	void spawnFollowsTheStoredSkin() throws Exception {
		// Quin joins too, so a player skin must be shown to both online players.
		run("join Pia", "join Quin");
		Player p = player("Pia");
		// Pia's skin is None from joining, which spawns plain villagers.
		assertEquals("[Citizens] spawned VILLAGER at world 1.0,64.0,2.0\n[Citizens] spawned VILLAGER at world 3.0,64.0,4.0\n",
				spawn(p));
		util.setShopKeeperSkin(p, "Witch");
		assertEquals("[Citizens] spawned WITCH at world 1.0,64.0,2.0\n[Citizens] spawned WITCH at world 3.0,64.0,4.0\n", spawn(p));
		// Warden spawns through NPCLib, so each online player gets their own NPC at both
		// locations.
		util.setShopKeeperSkin(p, "Warden");
		String out = spawn(p);
		for (String name : new String[] { "Pia", "Quin" }) {
			assertTrue(out.contains("[NPCLib] NPC with a skin shown to " + name + " at world 1.0,64.0,2.0\n"), out);
			assertTrue(out.contains("[NPCLib] NPC with a skin shown to " + name + " at world 3.0,64.0,4.0\n"), out);
		}
	}
}
