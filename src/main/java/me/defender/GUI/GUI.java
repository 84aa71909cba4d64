package me.defender.GUI;

import java.util.Arrays;

import me.defender.cosmetics.util;
import me.defender.cosmetics.ShopKeeperSkins.ShopKeeperSkins;
import me.defender.cosmetics.Sprays.Sprays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The main "Cosmetics" menu, with one item for each cosmetics menu; a click on an item opens that
 * menu.
 */
public class GUI implements Listener {

	public static void createMainGUI(Player p) {
		Inventory inv = Bukkit.createInventory(null, 27, "Cosmetics");
		inv.setItem(10, createMaterial(util.color("&aBed Destroys"), Material.BED, (short) 0, "§7Click to open."));
		inv.setItem(11, createMaterial(util.color("&aDeath Cries"), Material.BONE, (short) 0, "§7Click to open."));
		inv.setItem(12, createMaterial(util.color("&aProjectile Trials"), Material.ARROW, (short) 0, "§7Click to open."));
		inv.setItem(13, createMaterial(util.color("&aVictory Dances"), Material.JUKEBOX, (short) 0, "§7Click to open."));
		inv.setItem(14, createMaterial(util.color("&aWood Skins"), Material.WOOD, (short) 0, "§7Click to open."));
		inv.setItem(15, createMaterial(util.color("&aSprays"), Material.PAINTING, (short) 0, "§7Click to open."));
		inv.setItem(16, createMaterial(util.color("&aShopkeeper Skins"), Material.MONSTER_EGG, (short) 120, "§7Click to open."));
		p.openInventory(inv);
	}

	/**
	 * An item of that material and data value with a display name and one lore line per argument.
	 */
	public static ItemStack createMaterial(String name, Material material, short data, String... lore) {
		ItemStack item = new ItemStack(material, 1, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

	@EventHandler
	public void onGuiClick(InventoryClickEvent e) {
		if (!e.getView().getTitle().equals("Cosmetics")) {
			return;
		}
		// Nothing can be taken out of the menu; the slot picks the menu to open.
		e.setCancelled(true);
		Player p = (Player) e.getWhoClicked();
		switch (e.getRawSlot()) {
		case 10:
			BedBreakEffect.CreateGUI(p);
			break;
		case 11:
			DeathCries.CreateGUI(p);
			break;
		case 12:
			ProjectileTrials.CreateGUI(p);
			break;
		case 13:
			VictoryDance.CreateGUI(p);
			break;
		case 14:
			WoodSkins.CreateGUI(p);
			break;
		case 15:
			Sprays.createSpraysGui(p);
			break;
		case 16:
			ShopKeeperSkins.CreateGUI(p);
			break;
		default:
			break;
		}
	}
}
