/*
 * Builds and handles a 54-slot chest menu titled "Bed Destroys". Its entries come from the
 * "BedBreakEffects" section of the bbedata config, and each is drawn as a material item or a
 * textured head, plus a back arrow. While drawing, each entry's lore is chosen from the viewer's
 * permission and Vault balance, and its price is recorded under "BBEPrice.<name>" in the shop
 * config. onGuiClick later reads the clicked item's lore to select, buy, refuse or go back. It
 * rebuilds the effect name and price key from the display name alone.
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

public class BedBreakEffect implements Listener {

    /**
     * Resolved once, when the class is first initialised; its shop config holds the prices the
     * item builders write and the click handler reads.
     */
    static Main plugin = Main.getPlugin(Main.class);
    
    @EventHandler
    public void onGuiClick(InventoryClickEvent e) {
        // Every click in this view is cancelled, including clicks on the player's own inventory,
        // so nothing can be moved; only raw slots inside the 54 top slots go on, and a negative
        // raw slot (a click outside the window) stops here.
        if (e.getView().getTitle().equals("Bed Destroys")) {
            e.setCancelled(true);
            if (e.getRawSlot() < 0 || e.getRawSlot() >= e.getView().getTopInventory().getSize()) {
                return;
            }
        }
        if (e.getView().getTitle().equals("Bed Destroys") && e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null) {
            List < String > lore = e.getCurrentItem().getItemMeta().getLore();
            Player player = (Player) e.getWhoClicked();
            String name = e.getCurrentItem().getItemMeta().getDisplayName();
            // Each lore line is tested for a keyword the builders wrote: "select." from "Click to
            // select.", "purchase." from "Click to purchase.", "don't" from the coin warning,
            // "back" from the arrow; the capitalised "Select ... as your Bed" line matches none.
            for (String line: lore) {
                if (line.contains("select.")) {
                    // The effect name drops hyphens and whitespace, then colour codes: "§aSad
                    // Puppy" becomes "SadPuppy".
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setbedbreakeffect " + ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")) + " " + e.getWhoClicked().getName());
                    player.sendMessage(util.color("&aSuccessfully set your Bed Destory to " + name));
                    player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1f, 1f);
                    player.closeInventory();
                } else if (line.contains("purchase.")) {
                    // Whitespace turns back into hyphens before stripping colour, so "§aSad Puppy"
                    // reads "BBEPrice.Sad-Puppy", the key createMaterial stored for entry
                    // "Sad-Puppy"; an absent key reads as 0.
                    int cost = plugin.shop.getConfig().getInt("BBEPrice." + ChatColor.stripColor(name.replaceAll("\\s+", "-")));
                    RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration( Economy.class );
                    // A missing economy provider counts as too low a balance; break ends the loop
                    // so no later lore line is acted on.
                    if (rsp == null || rsp.getProvider().getBalance(player) < cost) {
                        player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1f, 1f);
                        player.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
                        player.closeInventory();
                        break;
                    }
                    System.out.println(ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")));
                    
                // Same node createMaterial checks for this entry, e.g. "bedbreakeffect.SadPuppy".
                String permission = ("bedbreakeffect." + ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")));
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), util.permcmd.replace("{user}", player.getName()).replace("{permission}", permission));
                player.sendMessage(util.color("&aYou successfully purchased " + name + " Bed Destory."));
                    
                System.out.println(ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")));
                // The bought effect is selected at once with the same command as a plain
                // selection.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setbedbreakeffect " + ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")) + " " + e.getWhoClicked().getName());
                // Re-reads the key used for cost, so the amount charged equals the amount checked.
                int price = plugin.shop.getConfig().getInt("BBEPrice." + ChatColor.stripColor(name.replaceAll("\\s+", "-")));
                // util.ecocmd is a command template given {user} and {price}. It runs only after the
                // permission and selection commands.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), util.ecocmd.replace("{user}", e.getWhoClicked().getName()).replace("{price}", String.valueOf(price)));
                player.sendMessage(util.color("&aSuccessfully set your Bed Destory to to " + name));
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
        Inventory inv = Bukkit.createInventory(null, 54, "Bed Destroys");
        // getKeys(false) takes only direct children, one item each; missing Slot, Price or Data
        // read as 0.
        for(String name : util.plugin().bbedata.getConfig().getConfigurationSection("BedBreakEffects").getKeys(false)) {
            int slot = util.plugin().bbedata.getConfig().getInt("BedBreakEffects." + name + ".Slot");
            String material = util.plugin().bbedata.getConfig().getString("BedBreakEffects." + name + ".Material");
            String headvalue = util.plugin().bbedata.getConfig().getString("BedBreakEffects." + name + ".Head-Value");
            int price = util.plugin().bbedata.getConfig().getInt("BedBreakEffects." + name + ".Price");
            short data = (short) util.plugin().bbedata.getConfig().getInt("BedBreakEffects." + name + ".Data");
            // A head value wins when both are set and an entry with neither is skipped;
            // Material.valueOf throws IllegalArgumentException for an unknown material name.
            if (material != null && headvalue == null) {
                createMaterial(inv, p, slot, name, Material.valueOf(material), data, price, "bedbreakeffect."+name.replace("-", ""));
            } else if (headvalue != null) {
                createHead(inv, p, slot, name, price, headvalue);
            }
        }
           
        // Slot 49 is the middle of the bottom row; the arrow's "back" lore is what onGuiClick
        // matches.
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
     * Writes the price under the raw entry key on every draw, where onGuiClick finds it at click
     * time. The lore tail then follows three cases: permission held gives "Click to select.",
     * balance at least price gives cost plus "Click to purchase.", otherwise cost plus the coin
     * warning.
     */
    protected static void createMaterial(Inventory inv, Player p, int slot, String name, Material material, short data, int price, String permission) {
	RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration( Economy.class );
        Economy econ = rsp.getProvider();
        
        plugin.shop.getConfig().set("BBEPrice." + name, price);
        if(p.hasPermission(permission))
            inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN+name.replace("-", " "), material, data, "§7Select " + name.replace("-", " ") + " as your Bed", "§7Destroy.", "", "§eClick to select."));
        else if(econ.getBalance(p) >= price)
            inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN+name.replace("-", " "), material, data, "§7Select " + name.replace("-", " ") + " as your Bed", "§7Destroy.", "", "§7Cost:§6 "+price, "", "§eClick to purchase."));
        else
            inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN+name.replace("-", " "), material, data, "§7Select " + name.replace("-", " ") + " as your Bed", "§7Destroy.", "", "§7Cost:§6 "+price, "", "§cYou don't have enough coins", "§cto purchase this."));
    }

    /**
     * Same three-way choice for a textured head, but the node checked is lower-cased with hyphens
     * and whitespace removed, e.g. "bedbreakeffect.sadpuppy".
     */
    protected static void createHead(Inventory inv, Player p, int slot, String name, int price, String value) {
	RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration( Economy.class );
        Economy econ = rsp.getProvider();
        
        plugin.shop.getConfig().set("BBEPrice." + name, price);
        if(p.hasPermission("bedbreakeffect."+name.toLowerCase().replace("-","").replaceAll("\\s+","")))
            inv.setItem(slot, util.gethead(value, ChatColor.GREEN+name.replace("-", " "), "§7Select " + name.replace("-", " ") + " as your Bed", "§7Destroy.", " ", "§eClick to select."));
        else if(econ.getBalance(p) >= price)
            inv.setItem(slot, util.gethead(value, ChatColor.GREEN+name.replace("-", " "), "§7Select " + name.replace("-", " ") + " as your Bed", "§7Destroy.", "", "§7Cost:§6 "+price, "", "§eClick to purchase."));
        else
            inv.setItem(slot, util.gethead(value, ChatColor.GREEN+name.replace("-", " "), "§7Select " + name.replace("-", " ") + " as your Bed", "§7Destroy.", "", "§7Cost:§6 "+price, "", "§cYou don't have enough coins", "§cto purchase this."));
    }
}
