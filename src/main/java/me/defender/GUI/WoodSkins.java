/*
 * Builds a 54-slot "Wood Skins" chest menu of plank and log skins and handles clicks inside it.
 * CreateGUI places one button per skin through createMaterial, which picks each button's lore from
 * the player's permission and Vault balance. onGuiClick later reads that lore back to choose
 * between selecting, buying, refusing or going back to the main menu. Prices come from the
 * woodskindata config under WoodSkins.<name>.Price, and skin selection, permission grants and
 * charges all run as console commands.
 */
package me.defender.GUI;

import java.util.ArrayList;
import java.util.HashMap;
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

public class WoodSkins implements Listener {
    static Main plugin = Main.getPlugin(Main.class);
    /**
     * Filled on each CreateGUI call with hyphenated skin names as keys, e.g. "Oak-Log" to 30000;
     * putting a key again overwrites its value.
     */
    public static HashMap<String,Integer> price = new HashMap<String, Integer>();

    @EventHandler
    public void onGuiClick(final InventoryClickEvent e) {
        // The Vault economy provider is looked up on every inventory click, before the title test.
        RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration(Economy.class);
        Economy econ = rsp.getProvider();
        // The menu is recognised only by its title, which must match the one CreateGUI passes to
        // createInventory.
        if (e.getView().getTitle().equals("Wood Skins")) {
            // Every click in the menu is cancelled so no item can be moved. Only clicks inside the
            // 54-slot menu act; clicks in the player's own inventory below it, or outside the
            // window, fall out here.
            e.setCancelled(true);
            if (e.getRawSlot() < 0 || e.getRawSlot() >= e.getView().getTopInventory().getSize()) {
                return;
            }
            // Empty slots and items without meta or lore are ignored.
            if (e.getCurrentItem() != null) {
                if (e.getCurrentItem().getItemMeta() != null) {
                    final List<String> lore = e.getCurrentItem().getItemMeta().getLore();
                    if (lore == null) {
                        return;
                    }
                    final Player player = (Player) e.getWhoClicked();
                    String name = e.getCurrentItem().getItemMeta().getDisplayName();
                    // The action comes from matching each lore line against the last line
                    // createMaterial wrote: "Click to select." for owned skins, "Click to
                    // purchase." for affordable ones and "You don't have enough coins" for the
                    // rest, plus "go back" on the arrow. Every matching line fires, so any new
                    // lore line containing one of these words would trigger that action too.
                    for (final String str : lore) {
                        if (str.contains("select.")) {
                            // The skin id is the display name with hyphens, whitespace and colour
                            // codes removed, so "§aDark Oak Plank" becomes "DarkOakPlank".
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setwoodskin " + e.getWhoClicked().getName() + " " + ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")));
                            player.sendMessage(util.color("&aSuccessfully set your Wood Skin to " + name));
                            player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1, 1);
                            player.closeInventory();
                        } else if (str.contains("purchase.")) {
                            // The key is the one the menu reads, so "§aDark Oak Plank" reads
                            // "WoodSkins.darkoakplank.Price". A missing key reads as 0.
                            int price = plugin.woodskindata.getConfig().getInt("WoodSkins." + ChatColor.stripColor(name).toLowerCase().replaceAll("\\s+", "") + ".Price");
                            // The balance is checked again on click because it can change after
                            // the menu was drawn with purchase lore.
                            if (econ.getBalance(player) < price) {
                                player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
                                player.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
                                player.closeInventory();
                                return;
                            }
                            // The node keeps the name's case, e.g. "woodskins.DarkOakPlank";
                            // util.permcmd gets {user} and {permission} filled in and is run by
                            // the console.
                            String permission = "woodskins." + ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", ""));
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), util.permcmd.replace("{user}", player.getName()).replace("{permission}", permission));
                            player.sendMessage(util.color("&aYou successfully purchased " + name + " Wood Skin."));
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setwoodskin " + e.getWhoClicked().getName() + " " + ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")));
                            // The charge runs as a console command from util.ecocmd with {user} and
                            // {price}, after the permission grant and skin selection.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), util.ecocmd.replace("{user}", e.getWhoClicked().getName()).replace("{price}", String.valueOf(price)));
                            player.sendMessage(util.color("&aSuccessfully set your Wood Skin to to " + name));
                            player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1, 1);

                            player.closeInventory();
                        } else if (str.contains("don't")) {
                            player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
                            player.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
                            player.closeInventory();
                        } else if (str.contains("back")) {
                            GUI.createMainGUI(player);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the menu each time it is opened, so every button reflects the player's current
     * permissions and balance. Skins fill slots 10–16 and 19–23, the middle of rows two and three,
     * and the back arrow goes in slot 49, the centre of the bottom row.
     */
    public static void CreateGUI(final Player p) {
        final Inventory inv = Bukkit.createInventory(null, 54, "Wood Skins");
        // Oak-Plank gets no entry in price; its shown cost still comes from config and is 0 when
        // the key is unset.
        createMaterial(inv, p, 10, "Oak-Plank", Material.WOOD, (short) 0);
        createMaterial(inv, p, 11, "Spruce-Plank", Material.WOOD, (short) 1);
        price.put("Spruce-Plank", 5000);
        createMaterial(inv, p, 12, "Birch-Plank", Material.WOOD, (short) 2);
        price.put("Birch-Plank", 10000);
        createMaterial(inv, p, 13, "Jungle-Plank", Material.WOOD, (short) 3);
        price.put("Jungle-Plank", 15000);
        createMaterial(inv, p, 14, "Acacia-Plank", Material.WOOD, (short) 4);
        price.put("Acacia-Plank", 20000);
        createMaterial(inv, p, 15, "Dark-Oak-Plank", Material.WOOD, (short) 5);
        price.put("Dark-Oak-Plank", 25000);
        createMaterial(inv, p, 16, "Oak-Log", Material.LOG, (short) 0);
        price.put("Oak-Log", 30000);
        createMaterial(inv, p, 19, "Spruce-Log", Material.LOG, (short) 1);
        price.put("Spruce-Log", 35000);
        createMaterial(inv, p, 20, "Birch-Log", Material.LOG, (short) 2);
        price.put("Birch-Log", 40000);
        createMaterial(inv, p, 21, "Jungle-Log", Material.LOG, (short) 3);
        price.put("Jungle-Log", 450000);
        createMaterial(inv, p, 22, "Acacia-Log", Material.LOG_2, (short) 0);
        price.put("Acacia-Log", 500000);
        createMaterial(inv, p, 23, "Dark-Oak-Log", Material.LOG_2, (short) 1);
        price.put("Dark-Oak-Log", 550000);
        final ItemStack arrow = new ItemStack(Material.ARROW);
        final ItemMeta meta = arrow.getItemMeta();
        meta.setDisplayName(util.color("&aBack"));
        final ArrayList<String> lore = new ArrayList<String>();
        lore.add("§7Click to go back to");
        lore.add("§7Main Menu.");
        meta.setLore(lore);
        arrow.setItemMeta(meta);
        inv.setItem(49, arrow);
        p.openInventory(inv);
    }

    /**
     * Draws one skin button in one of three states: owned, affordable or too expensive. The config
     * key and the permission both use the name lowercased with hyphens removed, so
     * "Dark-Oak-Plank" reads "WoodSkins.darkoakplank.Price" and checks "woodskins.darkoakplank".
     * The display name turns hyphens into spaces and is coloured green.
     */
    protected static void createMaterial(final Inventory inv, final Player p, final int slot, final String name, final Material m, final short id) {
        RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration(Economy.class);
        Economy econ = rsp.getProvider();
        int price = plugin.woodskindata.getConfig().getInt("WoodSkins." + name.toLowerCase().replace("-", "").replaceAll("\\s+", "") + ".Price");
        // Owning the permission wins over price, so an owned skin never shows a cost.
        if (p.hasPermission("woodskins." + name.toLowerCase().replace("-", "").replaceAll("\\s+", ""))) {
            inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + name.replace("-", " "), m, id, "§7Select " + name.replace("-", " ") + " as your Wood", "§7Skin.", "", "§eClick to select."));
        } else {
            // A balance exactly equal to the price counts as affordable, matching the < test on
            // click; e.g. 5000 coins for a 5000 skin shows "Click to purchase.".
            if (econ.getBalance(p) >= price){
                inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + name.replace("-", " "), m, id, "§7Select " + name.replace("-", " ") + " as your Wood", "§7Skin.", "", "§7Cost:§6 " + price,"", "§eClick to purchase."));
            } else {
                // This lore's "don't" line is what onGuiClick matches to refuse the click.
                inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + name.replace("-", " "), m, id, "§7Select " + name.replace("-", " ") + " as your Wood", "§7Skin.", "", "§7Cost:§6 " + price,"", "§cYou don't have enough coins", "§cto purchase this."));

            }
        }
    }
}
