package me.defender.cosmetics.Sprays;

import java.sql.SQLException;

import me.defender.GUI.GUI;
import me.defender.cosmetics.util;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Builds the items of the "Sprays" menu and handles its clicks. Like the other menus, an item's last
 * lore line tells its state: "select." when the player has the spray's permission, "purchase." when
 * the balance covers its price in Sprays.yml, otherwise "don't"; a click acts on that text.
 */
public class SpraysUtil implements Listener {

	@EventHandler
	public void onGuiClick(InventoryClickEvent e) {
		if (!e.getView().getTitle().equals("Sprays")) {
			return;
		}
		// Nothing can be moved; clicks outside the menu or in the player's own inventory end here.
		e.setCancelled(true);
		if (e.getRawSlot() < 0 || e.getRawSlot() >= e.getView().getTopInventory().getSize() || e.getCurrentItem() == null
				|| e.getCurrentItem().getItemMeta() == null) {
			return;
		}
		Player player = (Player) e.getWhoClicked();
		// The spray's key is the display name with spaces back to hyphens: "§aYear of the dog" is "Year-of-the-dog".
		String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).replace(" ", "-");
		for (String line : e.getCurrentItem().getItemMeta().getLore()) {
			if (line.contains("select.")) {
				select(player, name);
			} else if (line.contains("purchase.")) {
				int price = util.plugin().spraysdata.getConfig().getInt("Sprays." + name + ".Price");
				if (economy().getBalance(player) < price) {
					refuse(player);
					break;
				}
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
						util.permcmd.replace("{user}", player.getName()).replace("{permission}", permission(name)));
				player.sendMessage(util.color("&aYou successfully purchased " + name.replace("-", " ") + " Spray."));
				select(player, name);
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
						util.ecocmd.replace("{user}", player.getName()).replace("{price}", String.valueOf(price)));
			} else if (line.contains("don't")) {
				refuse(player);
				break;
			} else if (line.contains("back")) {
				GUI.createMainGUI(player);
			}
		}
	}

	private static void select(Player player, String name) {
		try {
			util.setSprays(player, name);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		player.sendMessage(util.color("&aSuccessfully set your Spray to " + name.replace("-", " ")));
		player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1f, 1f);
		player.closeInventory();
	}

	private static void refuse(Player player) {
		player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1f, 1f);
		player.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
		player.closeInventory();
	}

	private static Economy economy() {
		return util.plugin().getServer().getServicesManager().getRegistration(Economy.class).getProvider();
	}

	/** A spray shown as an item of that material. */
	public static void createitem(String name, Player p, Material material, Inventory inv, int slot) {
		inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + name.replace("-", " "), material, (short) 0, lore(name, p)));
	}

	/** A spray shown as a head with that texture value. */
	public static void createhead(String name, Player p, Inventory inv, int slot, String value) {
		inv.setItem(slot, util.gethead(value, ChatColor.GREEN + name.replace("-", " "), lore(name, p)));
	}

	private static String[] lore(String name, Player p) {
		int price = util.plugin().spraysdata.getConfig().getInt("Sprays." + name + ".Price");
		String select = "§7Select " + name.replace("-", " ") + " as your";
		if (p.hasPermission(permission(name))) {
			return new String[] { select, "§7Spray.", "", "§eClick to select." };
		} else if (economy().getBalance(p) >= price) {
			return new String[] { select, "§7Spray.", "", "§7Cost:§6 " + price, "", "§eClick to purchase." };
		}
		return new String[] { select, "§7Spray.", "", "§7Cost:§6 " + price, "", "§cYou don't have enough coins",
				"§cto purchase this." };
	}

	private static String permission(String name) {
		return "sprays." + name;
	}
}
