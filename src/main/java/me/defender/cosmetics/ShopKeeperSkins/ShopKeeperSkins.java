package me.defender.cosmetics.ShopKeeperSkins;

import java.sql.SQLException;

import me.defender.Main;
import me.defender.GUI.GUI;
import me.defender.cosmetics.util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;

/**
 * The "Shopkeeper Skins" menu, built from ShopKeeperSkins.yml: a skin with a Head-Value is a player
 * skin shown as that head, any other a mob skin shown as the spawn egg of its Data value. A click
 * on a skin selects it, or buys and selects it, through util.haspermissionskin.
 */
public class ShopKeeperSkins implements Listener {

	public static void CreateGUI(Player p) {
		Main plugin = util.plugin();
		Inventory inv = Bukkit.createInventory(null, 54, "Shopkeeper Skins");
		for (String skin : plugin.shopkeeperdata.getConfig().getConfigurationSection("ShopKeeperSkins").getKeys(false)) {
			int slot = plugin.shopkeeperdata.getConfig().getInt("ShopKeeperSkins." + skin + ".Slot");
			String headvalue = plugin.shopkeeperdata.getConfig().getString("ShopKeeperSkins." + skin + ".Head-Value");
			if (headvalue != null) {
				util.CreateShopkeeperNPCItem(p, inv, skin, slot, headvalue);
			} else {
				util.CreateShopkeeperEGGitem(p, inv, skin, slot, plugin.shopkeeperdata.getConfig().getInt("ShopKeeperSkins." + skin + ".Data"));
			}
		}
		inv.setItem(49, GUI.createMaterial(util.color("&aBack"), Material.ARROW, (short) 0, "§7Click to go back to", "§7Main Menu."));
		p.openInventory(inv);
	}

	@EventHandler
	public void onGuiClick(InventoryClickEvent e) {
		if (!e.getView().getTitle().equals("Shopkeeper Skins")) {
			return;
		}
		// Nothing can be moved; clicks outside the menu or in the player's own inventory end here.
		e.setCancelled(true);
		if (e.getRawSlot() < 0 || e.getRawSlot() >= e.getView().getTopInventory().getSize() || e.getCurrentItem() == null
				|| e.getCurrentItem().getItemMeta() == null) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
		if (name.equals("Back")) {
			GUI.createMainGUI(p);
		} else {
			util.haspermissionskin(p, name);
		}
	}

	/** A player with no shopkeeper skin stored gets None, so util.spawnNPC spawns villagers. */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (util.getShopKeeperSkin(p) == null) {
			try {
				util.setShopKeeperSkin(p, "None");
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}
}
