/*
 * Builds and opens a 54-slot chest menu of spray cosmetics for one player. Each spray is placed by
 * a SpraysUtil call that is given its name, the player, the inventory and a slot index. Sprays
 * with a plain icon pass a Material, and the others pass a head texture string. A back arrow goes
 * in the bottom row, and the menu is opened only after every slot has been filled.
 */
package me.defender.cosmetics.Sprays;

import java.util.ArrayList;

import me.defender.cosmetics.util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Sprays {
	@SuppressWarnings("deprecation")
	public static void createSpraysGui(Player p) {
		// The 54 slots make six rows of nine. A null holder ties the menu to no block or entity,
		// and "Sprays" is the title the player sees.
		Inventory inv = Bukkit.createInventory(null, 54, "Sprays");
		// Row 1
		SpraysUtil.createitem("Server-Logo", p, Material.BARRIER, inv, 10);
		// Slots 10 to 16 are columns 1 to 7 of row 1, counting from 0, so the outer columns stay
		// empty as a border; for slot 10, 10 / 9 = 1 and 10 % 9 = 1.
		SpraysUtil.createitem("Diamond", p, Material.DIAMOND, inv, 11);
		SpraysUtil.createitem("Disco-Pumpkin", p, Material.PUMPKIN, inv, 12);
		// createhead takes an encoded string where createitem takes a Material.
		SpraysUtil.createhead("Creeper", p, inv, 13, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTY1NDdiYTIyNzhmOGUyNWNlOTdjODJlM2RhYTllOGZlNjg2MWVlNjBjNjdmMWY2ZmM3MGE2NDE1NjIxZjFjMSJ9fX0=");
		SpraysUtil.createhead("Thanks", p, inv, 14, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTJlOTgxNjVkZWVmNGVkNjIxOTUzOTIxYzFlZjgxN2RjNjM4YWY3MWMxOTM0YTQyODdiNjlkN2EzMWY2YjgifX19");
		SpraysUtil.createitem("Reveillion", p, Material.COOKED_CHICKEN, inv, 15);
		SpraysUtil.createitem("Invisibility-Potion", p, Material.GLASS_BOTTLE, inv, 16);
		
		
		//Row2
		SpraysUtil.createitem("Christmas-Tree", p, Material.SAPLING, inv, 19);
		// Row 2 follows the same pattern at slots 19 to 25, which is 10 to 16 plus 9.
		SpraysUtil.createhead("Careful-Santa", p, inv, 20, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWIxYjZhNmMwNTQzMTg3NTc5YmU4N2E5ODRjZWE5OGU4ODhmOWU2MDdjZTA4Y2I5NjU2NjJhZWFlNzMyNGE2OSJ9fX0=");
		SpraysUtil.createhead("Easter-Eggs", p, inv, 21, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjgzNTAzYmU0NmNlMmU1Yzk4OTAwN2JjODMxODQzNDM0NTJkZDZkYWM1ZWQxNDVmMjQyNjc1YzNmMTdiOGYwYyJ9fX0=");
		SpraysUtil.createhead("Bunny-GG", p, inv, 22, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTIxNjJkY2VmZmFjOTU3NDI5OGY5N2MyN2E3YWMyMzg2N2NjNTczYTlhMmYxNzg5ZDNkYjc2ZWE0ZDhlZDE1OSJ9fX0=");
		SpraysUtil.createitem("Fireworks", p, Material.FIREWORK, inv, 23);
		SpraysUtil.createitem("Year-of-the-dog", p, Material.BONE, inv, 24);
		SpraysUtil.createitem("Year-of-the-pig", p, Material.CARROT_STICK, inv, 25);
		
		//Row 3
		SpraysUtil.createhead("Lantern", p, inv, 28, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmYzNDhmMWEyYTAwZWU1MmFlOGU1NDcxYThlMWUwNmJmNDkzYjAxZDg1ZDJiMTFhZTUzZWY0MGYyZDE1YWE3MyJ9fX0=");
		// Row 3 uses slots 28 to 34, nine further on again, so the three rows fill a 7 by 3 block
		// of 21 sprays.
		SpraysUtil.createhead("Year-of-the-rat", p, inv, 29, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzVlMTgwY2YyZDBjODk4MWVkZmE2Yzg0YzE1NzA4Y2E0ZWE0NjU1NTYxZTdhYjU3NGUxMDllMmVhZDQ1ZmU1NiJ9fX0=");
		SpraysUtil.createitem("Year-of-the-ox", p, Material.RAW_BEEF, inv, 30);
		SpraysUtil.createitem("Lion-Dancer", p, Material.SADDLE, inv, 31);
		SpraysUtil.createhead("Tiger", p, inv, 32, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzVlMTgwY2YyZDBjODk4MWVkZmE2Yzg0YzE1NzA4Y2E0ZWE0NjU1NTYxZTdhYjU3NGUxMDllMmVhZDQ1ZmU1NiJ9fX0=");
		SpraysUtil.createhead("Sorry", p, inv, 33, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmVhMDc5YzkzMTQxYzhjNmJhZGU2MGIxOTg3ZDQyNDczOWI0NjM2MWRiZjUxM2MwYTQ5MDNkYmE0ZTY3In19fQ==");
		SpraysUtil.createhead("Enderman", p, inv, 34, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzgzMjM2ZDc0ODA3ZjI0YTYzNGM5MjU5YjBjNjFhZmU1OTNjOWE4ZThiNTJmMWNmMTU3MDEwYjE5NTRjYzhmMiJ9fX0=");
		//Back Button
		ItemStack arrow = new ItemStack(Material.ARROW);
		// The name and lore are set on this meta and then written back with setItemMeta, because
		// changes to the meta alone do not reach the stack.
		ItemMeta meta = arrow.getItemMeta();
		meta.setDisplayName(util.color("&aBack"));
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("§7Click to go back to");
		lore.add("§7Main Menu.");
		meta.setLore(lore);
		arrow.setItemMeta(meta);
		// Slot 49 is row 5, column 4, since 49 = 5 * 9 + 4, which is the centre of the bottom row.
		inv.setItem(49, arrow);
		// The menu is opened last, so the player sees it with every item already in place.
		p.openInventory(inv);	
	}
}
