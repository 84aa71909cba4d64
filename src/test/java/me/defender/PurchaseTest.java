/*
 * Buys one item in each menu as a fresh player with 100000 coins. Each purchase is checked for the
 * console commands it dispatches, the new balance, the stored selection, and lore that then reads
 * select instead of purchase. Other tests cover a player short of coins, the Projectile Trials
 * page arrows, and clicks in the trail, dance and wood menus that must be cancelled without a
 * handler error.
 */
package me.defender;

import static me.defender.StandIn.run;
import static me.defender.StandIn.shop;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Buying in each menu: coins, permission node, selection, and the item owned afterwards. */
class PurchaseTest {

	@BeforeAll
	static void start() throws Exception {
		StandIn.start(null);
	}

	/** The printed line of a slot of the menu opened last. */
	private static String slot(String out, int slot) {
		// Only the output after the last " opens \"" is searched, so lines of menus opened earlier
		// in the same run are ignored. A slot that is not printed gives "".
		for (String line : out.substring(out.lastIndexOf(" opens \"")).split("\n")) {
			if (line.startsWith("  " + slot + ": ")) {
				return line;
			}
		}
		return "";
	}

	/** A player with 100000 coins buys the item at that slot of a main-menu entry's menu. */
	private static void assertPurchase(String player, int menu, int item, int price, String node, String kind, String stored)
			throws Exception {
		// menu is the main-menu slot (10 Bed Destroys to 15 Sprays) and item is the slot inside
		// that menu.
		String out = run("join " + player + " 100000", player + ": /bwc", player + ": click " + menu);
		assertTrue(slot(out, item).endsWith("Cost: " + price + " | Click to purchase."), slot(out, item));
		out = run(player + ": click " + item);
		// Lines starting "> " are dispatched console commands. The trailing "\n" makes the node
		// match whole, not as the prefix of a longer node.
		assertTrue(out.contains("> lp user " + player + " permission set " + node + "\n"), out);
		assertTrue(out.contains("> eco take " + player + " " + price + "\n"), out);
		// The balance prints as a double, for example 100000 - 5000 gives "95000.0 coins".
		assertTrue(out.contains(player + " now has " + (100000 - price) + ".0 coins"), out);
		// The stored name can differ from the node: the death cry with node deathcries.Sad-Puppy
		// is stored as SadPuppy.
		assertEquals(stored, shop(player + "." + kind));
		out = run(player + ": /bwc", player + ": click " + menu);
		// Once the permission is granted, the same slot offers selection and no longer a purchase.
		assertTrue(slot(out, item).endsWith("| Click to select."), slot(out, item));
	}

	@Test
	void bedDestroyIsBoughtOnce() throws Exception {
		assertPurchase("Fay", 10, 11, 5000, "bedbreakeffect.FireWork", "BedBreakEffects", "FireWork");
		assertPurchase("Fred", 10, 14, 20000, "bedbreakeffect.Lantern", "BedBreakEffects", "Lantern");
	}

	@Test
	void deathCryIsBoughtAtItsPrice() throws Exception {
		assertPurchase("Gus", 11, 23, 11000, "deathcries.Sad-Puppy", "DeathCries", "SadPuppy");
	}

	@Test
	void projectileTrailIsBoughtOnce() throws Exception {
		assertPurchase("Hal", 12, 12, 10000, "ProjectileTrials.GreenStars", "ProjectileTrials", "GreenStars");
		assertPurchase("Hana", 12, 13, 15000, "ProjectileTrials.EasterEggs", "ProjectileTrials", "EasterEggs");
	}

	@Test
	void victoryDanceIsBoughtOnce() throws Exception {
		assertPurchase("Ida", 13, 12, 10000, "VictoryDances.Firework-Show", "VictoryDances", "Firework-Show");
	}

	@Test
	void woodSkinIsBoughtAtItsPrice() throws Exception {
		assertPurchase("Jon", 14, 15, 25000, "woodskins.DarkOakPlank", "WoodSkins", "DarkOakPlank");
	}

	@Test
	void sprayIsBoughtOnce() throws Exception {
		assertPurchase("Kim", 15, 24, 13000, "sprays.Year-of-the-dog", "Sprays", "Year-of-the-dog");
	}

	@Test
	void playerShortOfCoinsIsRefusedInEveryMenu() throws Exception {
		// Pairs of {main-menu slot, item slot}, one for each menu from Bed Destroys to Sprays.
		int[][] items = { { 10, 13 }, { 11, 23 }, { 12, 12 }, { 13, 14 }, { 14, 16 }, { 15, 24 } };
		run("join Lou 100");
		for (int[] item : items) {
			String out = run("Lou: /bwc", "Lou: click " + item[0], "Lou: click " + item[1]);
			assertTrue(out.contains("[Lou] You do not have enough coins to purchase this."), out);
			// A refused purchase must dispatch no console command at all.
			assertFalse(out.contains("> "), out);
		}
		// Giving 0 coins prints the balance, which shows the 100 coins were never taken.
		assertTrue(run("eco give Lou 0").contains("Lou now has 100.0 coins"));
	}

	@Test
	void pageArrowsOpenPagesTwoAndThree() throws Exception {
		// Projectile Trials opens on its first page, with a Next Page arrow at 53 and None at 10.
		String out = run("join Max 0", "Max: /bwc", "Max: click 12");
		assertTrue(slot(out, 53).startsWith("  53: Next Page [ARROW:0]"), out);
		assertTrue(slot(out, 10).startsWith("  10: None "), out);
		// Each click on 53 opens the next page: Fire leads page 2 and Notes leads page 3.
		out = run("Max: click 53");
		assertTrue(out.contains("[Max] opens \"Projectile Trials | Page 2\""), out);
		assertTrue(slot(out, 10).startsWith("  10: Fire "), out);
		out = run("Max: click 53");
		assertTrue(slot(out, 10).startsWith("  10: Notes "), out);
	}

	@Test
	void clicksInTrailDanceAndWoodMenusAreCancelledAndSkipItemsWithoutLore() throws Exception {
		run("join Ned 0");
		for (int menu : new int[] { 12, 13, 14 }) {
			run("Ned: /bwc", "Ned: click " + menu);
			InventoryView view = StandIn.player("Ned").getOpenInventory();
			// Puts an item in the player's own inventory.
			view.getBottomInventory().setItem(0, new ItemStack(Material.BONE));
			for (int rawSlot : new int[] { 54, 49 }) {
				InventoryClickEvent click = new InventoryClickEvent(view, rawSlot);
				// Clears the output so the check sees only what this one event prints; a handler
				// that throws shows up as "Could not pass event".
				StandIn.OUT.reset();
				StandIn.server.callEvent(click);
				assertTrue(click.isCancelled(), view.getTitle() + " " + rawSlot);
				assertFalse(StandIn.OUT.toString("UTF-8").contains("Could not pass event"), StandIn.OUT.toString("UTF-8"));
			}
		}
	}
}
