/*
 * Shows one 54-slot menu of victory dances from the "VictoryDances" section of the vdconf config,
 * and handles clicks in it. CreateGUI places every entry through createMaterial, which stores each
 * price under "VDPrice.<key>" in the shop config and chooses select, purchase or can't-afford
 * lore. onGuiClick reads that lore and price back, then selects, grants and charges by dispatching
 * console commands.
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

public class VictoryDance implements Listener {
	/**
	 * The plugin instance is taken from Bukkit's plugin registry and used here for the shop
	 * config.
	 */
	static Main plugin = Main.getPlugin(Main.class);

	 @EventHandler
	    public void onGuiClick(InventoryClickEvent e) {
		 // The Economy provider is looked up on every click in any inventory, before the title
		 // check, so a Vault Economy service must be registered.
		 RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration(Economy.class);
	        Economy econ = rsp.getProvider();
	        // The title "Victory Dances" plus a null holder identifies the menu CreateGUI builds.
	        // Clicks in it are cancelled.
	        if (e.getView().getTitle().equals("Victory Dances") && e.getView().getTopInventory().getHolder() == null) {
	            e.setCancelled(true);
	            if (e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getLore() != null) {
	            	final List<String> lore = e.getCurrentItem().getItemMeta().getLore();
	            	final Player p = (Player)e.getWhoClicked();
	            	final String name = e.getCurrentItem().getItemMeta().getDisplayName();
	            	// Spaces become dashes and colour is stripped, turning "§aCool Dance" back
	            	// into the key "Cool-Dance". That one string serves as the price key, the
	            	// permission suffix and the setvd argument.
	            	final String namestripped = ChatColor.stripColor(name.replaceAll(" ", "-"));
	       		  for (final String line : lore) {
	       				if (line.contains("select.")) {
	       					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setvd "+namestripped+" "+e.getWhoClicked().getName());
	       					p.sendMessage(util.color("&aSuccessfully set your Victory Dance to " + name));
	       					p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1, 1);
			                p.closeInventory();
	       				} else if (line.contains("purchase.")) {
	       					// Reads the price createMaterial stored when the menu was built; an
	       					// absent key gives 0.
	       					final int price = plugin.shop.getConfig().getInt("VDPrice." + namestripped);
	       					if (econ.getBalance(p) < price) {
	       						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT,3, 3);
	       						p.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
	       						p.closeInventory();
	       						continue;
	       					}
	       					// Matches createMaterial's check of "VictoryDances." plus the key,
	       					// with dashes kept.
	       					final String permission = "VictoryDances." + namestripped;
	       					Bukkit.dispatchCommand(
	       							Bukkit.getConsoleSender(), 
	       							util.permcmd.replace("{user}",p.getName()).replace("{permission}",permission));
	       					p.sendMessage(util.color("&aYou successfully purchased " + name + " Victory Dance."));
	       					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setvd "+namestripped+" "+e.getWhoClicked().getName());
	       					Bukkit.dispatchCommand(
	       							Bukkit.getConsoleSender(), 
	       							util.ecocmd.replace("{user}", e.getWhoClicked().getName()).replace("{price}", String.valueOf(price)));
	       					p.sendMessage(util.color("&aSuccessfully set your Victory Dance to to " + name));
	       					p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1, 1);
			                p.closeInventory();
	       				}else if (line.contains("don't")) {
	       					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT,3, 3);
	       					p.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
		                	p.closeInventory();
	       				}else if(line.contains("back")) {
	       					GUI.createMainGUI(p);
	       				}
	       			}
	            }
	}
	  }
	  
	  /**
	   * Every key is placed with data value 0 and no paging. Each entry needs a valid Material
	   * name, because Material.valueOf throws otherwise.
	   */
	  public static void CreateGUI(Player p) {
			Inventory inv = Bukkit.createInventory(null, 54, "Victory Dances");
			for(String key : util.plugin().vdconf.getConfig().getConfigurationSection("VictoryDances").getKeys(false)) {
				int slot = util.plugin().vdconf.getConfig().getInt("VictoryDances."+key+".Slot");
				int price = util.plugin().vdconf.getConfig().getInt("VictoryDances."+key+".Price");
				String material = util.plugin().vdconf.getConfig().getString("VictoryDances."+key+".Material");
				
				   createMaterial(inv,p,slot,key,Material.valueOf(material),(short)0, price, "VictoryDances."+key );	 
				 
			 }
			 
			 ItemStack back = new ItemStack(Material.ARROW);
			 ItemMeta backmeta = back.getItemMeta();
			 backmeta.setDisplayName(util.color("&aBack"));
			   ArrayList<String> backlore = new ArrayList<>();
			   backlore.add("§7Click to go back to");
			   backlore.add("§7Main Menu.");
			   backmeta.setLore(backlore);
			   back.setItemMeta(backmeta);
			   inv.setItem(49, back);
		 p.openInventory(inv);
		  
	}

	  
	  protected static void createMaterial(final Inventory inv,final Player p,final int slot,final String key,final Material material,final short data,final int price,final String permission) {
	  	  RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration(Economy.class);
	        Economy econ = rsp.getProvider();
	          // The price is stored before the lore is chosen, so the click handler can find it
	          // for any entry shown.
	          plugin.shop.getConfig().set("VDPrice." + key, price);
	  	  if (p.hasPermission(permission)) {
	  	  inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + key.replace("-", " "), material, data, "§7Select " + key.replace("-", " ") + " as your Victory","§7Dance.", "", "§eClick to select."));
	  	  }else if (econ.getBalance(p) >= price){
	  		  inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + key.replace("-", " "), material, data, "§7Select " + key.replace("-", " ") + " as your Victory","§7Dance.", "", "§7Cost:§6 "+ price,"", "§eClick to purchase."));	
	  	  }else {
	  		  inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + key.replace("-", " "), material, data, "§7Select " + key.replace("-", " ") + " as your Victory","§7Dance.", "", "§7Cost:§6 "+ price,"","§cYou don't have enough coins","§cto purchase this."));
	  	  }
	    }
	  
	  /**
	   * Unlike createMaterial, this stores the price under "Price.<key>", also puts it into
	   * WoodSkins.price, and checks the node "ma.vd." plus the lowercased key with dashes and
	   * whitespace removed.
	   */
	  protected static void createHead(final Inventory inv,final Player p,final int slot,final String key,final int price,final String value ) {
		  	  RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration(Economy.class);
		        Economy econ = rsp.getProvider();
		          plugin.shop.getConfig().set("Price." + key, price);
				 	  WoodSkins.price.put(key, price);
		  	  if (p.hasPermission("ma.vd."+key.toLowerCase().replace("-", "").replaceAll("\\s+",""))) {
		  	  inv.setItem(slot, util.gethead(value,ChatColor.GREEN + key.replace("-", " "), "§7Select " + key.replace("-", " ") + " as your Victory","§7Dance.", " ", "§eClick to select."));
		  	  }else if (econ.getBalance(p) >= price){
		  		  inv.setItem(slot, util.gethead(value,ChatColor.GREEN + key.replace("-", " "), "§7Select " + key.replace("-", " ") + " as your Victory","§7Dance.", "", "§7Cost:§6 "+ price,"", "§eClick to purchase."));	
		  	  }else {
		  		  inv.setItem(slot, util.gethead(value,ChatColor.GREEN + key.replace("-", " "), "§7Select " + key.replace("-", " ") + " as your Victory","§7Dance.", "", "§7Cost:§6 "+ price,"","§cYou don't have enough coins","§cto purchase this."));
		  	  }
		    
	  }

}
