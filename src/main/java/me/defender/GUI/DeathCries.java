/*
 * Builds and handles a 54-slot chest menu titled "Death Cries" whose entries and slots are fixed
 * in code, each a material item or a textured head, plus a back arrow. Prices come from
 * "DeathCries.<name>.Price" in the dcdata config, both when items are drawn and when a purchase is
 * clicked. Each item's lore is picked from the viewer's permission and Vault balance. onGuiClick
 * reacts to the keyword in the clicked item's lore: select, buy, refuse or return to the main
 * menu. The display name is the only link back to an entry, so names must survive the
 * hyphen-to-space and back round trip.
 */
package me.defender.GUI;

import java.util.ArrayList;
import java.util.List;

import me.defender.Main;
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;

public class DeathCries implements Listener {

    static Main plugin = Main.getPlugin(Main.class);
    
    @EventHandler
    public void onGuiClick(InventoryClickEvent e) {
        // Cancelling every click here, including on the player's own inventory, keeps items from
        // being moved; a negative raw slot or one past the 54 top slots ends handling.
        if (e.getView().getTitle().equals("Death Cries")) {
            e.setCancelled(true);
            if (e.getRawSlot() < 0 || e.getRawSlot() >= e.getView().getTopInventory().getSize()) {
                return;
            }
        }
        if (e.getView().getTitle().equals("Death Cries") && e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null) {
            List < String > lore = e.getCurrentItem().getItemMeta().getLore();
            Player player = (Player) e.getWhoClicked();
            String name = e.getCurrentItem().getItemMeta().getDisplayName();
            // Keywords match lore the builders wrote: "select." from "Click to select.",
            // "purchase." from "Click to purchase.", "don't" from the coin warning, "back" from
            // the arrow; the capitalised "Select ... as your Death" line matches none.
            for (String line: lore) {
                if (line.contains("select.")) {
                    // Whitespace is removed from the name before the player name is appended, then
                    // colour is stripped from the whole argument: "§aSad Puppy" gives "SadPuppy"
                    // followed by a space and the player name.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setDeathCry " + ChatColor.stripColor(name.replaceAll("\\s+", "") + " " + e.getWhoClicked().getName()));
                    player.sendMessage(util.color("&aSuccessfully set your Death Cry to " + name));
                    player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1f, 1f);
                    player.closeInventory();
                } else if (line.contains("purchase.")) {
                    // The price path is "DeathCries.<name>.Price" with the colour stripped and spaces turned into hyphens.
                    // getInt gives 0 when the path is absent.
                    int cost = util.plugin().dcdata.getConfig().getInt("DeathCries." + ChatColor.stripColor(name).replace(" ", "-") + ".Price");
                    RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration( Economy.class );
                    // A missing economy provider counts as not enough coins; break ends the loop
                    // before any later lore line.
                    if (rsp == null || rsp.getProvider().getBalance(player) < cost) {
                        player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1f, 1f);
                        player.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
                        player.closeInventory();
                        break;
                    }
                    String permission = ("deathcries." + ChatColor.stripColor(name).replace(" ", "-"));
                    // util.permcmd gets {user} and {permission} substituted and runs as the
                    // console. The granted node is the one the items check, e.g. "deathcries.Sad-Puppy".
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), util.permcmd.replace("{user}", player.getName()).replace("{permission}", permission));
                    player.sendMessage(util.color("&aYou successfully purchased " + name + " Death Cry."));
                    
                    System.out.println(ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")));
                    // The bought cry is selected at once, with the same name form as a plain
                    // selection.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setDeathCry " + ChatColor.stripColor(name.replaceAll("\\s+", "") + " " + e.getWhoClicked().getName()));
                    // Same key as cost, so the charge equals the checked amount; both are 0 when
                    // the key is absent.
                    int price = util.plugin().dcdata.getConfig().getInt("DeathCries." + ChatColor.stripColor(name).replace(" ", "-") + ".Price");
                    // util.ecocmd gets {user} and {price} and runs last, after the permission grant
                    // and selection.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), util.ecocmd.replace("{user}", e.getWhoClicked().getName()).replace("{price}", String.valueOf(price)));
                    
                    player.sendMessage(util.color("&aSuccessfully set your Death Cry to to " + name));
                    player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1f, 1f);
                    player.closeInventory();
                } else if (line.contains("don't")) {
                    player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1f, 1f);
		    player.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
		    player.closeInventory();
                    }
                    else if (line.contains("back")) {
                    GUI.createMainGUI(player);
                }
            }
        }
    }

    public static void CreateGUI(Player p) {
        Inventory inv = Bukkit.createInventory(null, 54, "Death Cries");
        // Only prices come from config here. Names use hyphens for spaces, so "Sad-Puppy" shows as
        // "Sad Puppy" and is priced at "DeathCries.Sad-Puppy.Price".
        createMaterial(inv, p, 10, "None", Material.BARRIER, (short)0);
        // Head entries take a texture value passed to util.gethead in place of a material.
        createHead(inv, p, 11, "Bazinga","eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2I4N2QyMjUyY2FjMWFhMTVkZjMyNTk5OGI4ZWM4MmVmOTEwOWI2YzU2NzYxMGFmYWMwZWNkYTUxM2Y2MSJ9fX0=");
        createMaterial(inv, p, 12, "Bat", Material.MONSTER_EGG, (short)65);
        createMaterial(inv, p, 13, "Skeleton", Material.MONSTER_EGG, (short)51);
        createMaterial(inv, p, 14, "Wolf", Material.MONSTER_EGG, (short)95);
        createMaterial(inv, p, 15, "Burp", Material.COOKED_BEEF, (short)0);
        createMaterial(inv, p, 16, "Plop", Material.EGG, (short)0);
        createMaterial(inv, p, 19, "Pig", Material.RAW_BEEF, (short)0);
        createMaterial(inv, p, 20, "Enderman", Material.EYE_OF_ENDER, (short)0);
        createMaterial(inv, p, 21, "Firework", Material.FIREWORK, (short)0);
        createMaterial(inv, p, 22, "Splash", Material.WATER_BUCKET, (short)0);
        createMaterial(inv, p, 23, "Sad-Puppy", Material.BONE, (short)0);
        createMaterial(inv, p, 24, "Sad-Moo", Material.MONSTER_EGG, (short)92);
        
        // Placing slot 26 before 25 makes no difference, since each call writes only its own slot.
        createHead(inv, p, 26, "Ding", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmI1MDQ5MzVhYzRhNWQ5MzRhNzgyOGMxN2QzYWYyZDdiOTczMDY5NWU1YTVmYWMxODlhNzRhZDFlNzY5NDBhYyJ9fX0=");
        createMaterial(inv, p, 25, "Fireball", Material.FIREBALL, (short)0);
        createMaterial(inv, p, 28, "Explode", Material.TNT, (short)0);
        createMaterial(inv, p, 29, "Zombie", Material.MONSTER_EGG, (short)54);
        createMaterial(inv, p, 30, "Breath", Material.BOWL, (short)0);
        createHead(inv, p, 31, "Creepy", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGQ0N2RiNzIxOTI3NDE0OTVlMTU3ZjRhYmZjMmFlMTIwMmQyOTI1MGVhMDA0N2E1MmZjODIwNDA4OWUxOGUxMCJ9fX0=");
  
        // Slot 49 is mid bottom row; the arrow's "back" lore sends the click handler to the main
        // menu.
        ItemStack arrow = new ItemStack(Material.ARROW);
	ItemMeta meta = arrow.getItemMeta();
	meta.setDisplayName(util.color("&aBack"));
	ArrayList<String> lore = new ArrayList<>();
	lore.add("§7Click to go back to");
	lore.add("§7Main Menu.");
	meta.setLore(lore);
	arrow.setItemMeta(meta);
	inv.setItem(49, arrow);
        
        p.openInventory(inv);
    }
    
    /**
     * The price is read at draw time from the hyphenated key, and a missing key gives 0. Three
     * lore tails follow: holding "deathcries.<name>" gives "Click to select.", a balance at least
     * the price gives cost plus "Click to purchase.", otherwise cost plus the coin warning. These
     * tails are what onGuiClick keys on. Unlike the bed menu, nothing is written to the shop
     * config.
     */
    public static void createMaterial(Inventory inv, Player p, int slot, String name, Material material, short data) {
	RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration( Economy.class );
        Economy econ = rsp.getProvider();
        
        String permission = "deathcries."+name.replace(" ", "-");
        int price = util.plugin().dcdata.getConfig().getInt("DeathCries." + name.replace(" ", "-") + ".Price");
        if(p.hasPermission(permission))
            inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN+name.replace("-", " "), material, data, "§7Select " + name.replace("-", " ") + " as your Death", "§7Cry.", "", "§eClick to select."));
        else if(econ.getBalance(p) >= price)
            inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN+name.replace("-", " "), material, data, "§7Select " + name.replace("-", " ") + " as your Death", "§7Cry.", "", "§7Cost:§6 "+price, "", "§eClick to purchase."));
        else
            inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN+name.replace("-", " "), material, data, "§7Select " + name.replace("-", " ") + " as your Death", "§7Cry.", "", "§7Cost:§6 "+price, "", "§cYou don't have enough coins", "§cto purchase this."));
    }

    /**
     * Same choice for a textured head, but the node checked is lower-cased with whitespace turned
     * into hyphens, e.g. "deathcries.bazinga" for "Bazinga".
     */
    public static void createHead(Inventory inv, Player p, int slot, String name, String value) {
	RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration( Economy.class );
        Economy econ = rsp.getProvider();
        
        int price = util.plugin().dcdata.getConfig().getInt("DeathCries." + name.replace(" ", "-") + ".Price");
        if(p.hasPermission("deathcries."+name.toLowerCase().replaceAll("\\s+","-")))
            inv.setItem(slot, util.gethead(value, ChatColor.GREEN+name.replace("-", " "), "§7Select " + name.replace("-", " ") + " as your Death", "§7Cry.", " ", "§eClick to select."));
        else if(econ.getBalance(p) >= price)
            inv.setItem(slot, util.gethead(value, ChatColor.GREEN+name.replace("-", " "), "§7Select " + name.replace("-", " ") + " as your Death", "§7Cry.", "", "§7Cost:§6 "+price, "", "§eClick to purchase."));
        else
            inv.setItem(slot, util.gethead(value, ChatColor.GREEN+name.replace("-", " "), "§7Select " + name.replace("-", " ") + " as your Death", "§7Cry.", "", "§7Cost:§6 "+price, "", "§cYou don't have enough coins", "§cto purchase this."));
    }
}
