/*
 * Builds up to three 54-slot chest menus of projectile trails from the "ProjectileTrials" section
 * of the pedata config, and handles clicks in them. CreateGUI, create2page and create3page each
 * scan every configured key, place the entries whose Page matches through createMaterial or
 * createHead, and add navigation arrows whose lore text the click handler later matches. Those two
 * helpers also store each price under "PTPrice.<key>" in the shop config, and onGuiClick reads it
 * back on a purchase, so the price charged is the one stored by the last menu build. Selecting,
 * granting and charging are all done by dispatching console commands.
 */
package me.defender.GUI;

import java.util.ArrayList;
import java.util.List;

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

public class ProjectileTrials implements Listener{
	
	  /**
	   * Only menus opened by this class match: the title must be one of the three page titles and
	   * the top inventory must have no holder, since every createInventory call here passes null.
	   * Clicks there are always cancelled so items can't be taken, and items without meta or lore
	   * are then ignored.
	   */
	  @EventHandler
	    public void onGuiClick(InventoryClickEvent e) {
	        final String title = e.getView().getTitle();
	        if ((title.equals("Projectile Trials") || title.equals("Projectile Trials | Page 2") || title.equals("Projectile Trials | Page 3")) && e.getView().getTopInventory().getHolder() == null) {
	            e.setCancelled(true);
	            if (e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getLore() != null) {
	            	final List<String> lore = e.getCurrentItem().getItemMeta().getLore();
	            	final Player p = (Player)e.getWhoClicked();
	            	final String name = e.getCurrentItem().getItemMeta().getDisplayName();
	       		  // Each lore line is tested in turn, so one click can fire several branches. An
	       		  // unaffordable entry has both a "don't" line and a "§cto purchase this." line,
	       		  // so the purchase branch runs after the refusal and stops at its own balance
	       		  // check.
	       		  for (final String line : lore) {
	       				if (line.contains("select.")) {
	       					// The command argument is the display name without colour, dashes or
	       					// whitespace, so "§aBlue Flame" becomes "BlueFlame".
	       					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setprojectiletrials " + ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", ""))+" "+e.getWhoClicked().getName());
	       					p.sendMessage(util.color("&aSuccessfully set your Projectile Trial to " + name));
	       					p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1, 1);
			                p.closeInventory();
	       				} else if (line.contains("purchase.")) {
	       					// Spaces go back to dashes before colour is stripped, so "§aBlue
	       					// Flame" yields "PTPrice.Blue-Flame", the key stored when the menu was
	       					// built. A missing key reads as 0.
	       					final int price = util.plugin().shop.getConfig().getInt("PTPrice." + ChatColor.stripColor(name.replaceAll("\\s+", "-")));
	       					// This needs a registered Vault Economy service. The balance is
	       					// checked again here because it may have changed since the lore was
	       					// chosen.
	       					final RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration(Economy.class);
	       					if (rsp.getProvider().getBalance(p) < price) {
	       						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
	       						p.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
	       						p.closeInventory();
	       						continue;
	       					}
	       					// Prints the dash-free name to standard output. It is the same string
	       					// used for the permission and the selection command.
	       					System.out.println(ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")));
	       					// Matches the node createMaterial checks: the key "Blue-Flame" gives
	       					// "ProjectileTrials.BlueFlame".
	       					final String permission = "ProjectileTrials." + ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", ""));
	       					// Order of steps: grant the permission through the util.permcmd
	       					// template ({user}, {permission}), select the trail, then run the
	       					// util.ecocmd template with {user} and {price}.
	       					Bukkit.dispatchCommand(
	       							Bukkit.getConsoleSender(), 
	       							util.permcmd.replace("{user}",p.getName()).replace("{permission}",permission));
	       					p.sendMessage(util.color("&aYou successfully purchased " + name + " Projectile Trial."));
	       					System.out.println(ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", "")));
	       					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bwc setprojectiletrials " + ChatColor.stripColor(name.replace("-", "").replaceAll("\\s+", ""))+" "+e.getWhoClicked().getName());
	       					Bukkit.dispatchCommand(
	       							Bukkit.getConsoleSender(), 
	       							util.ecocmd.replace("{user}", e.getWhoClicked().getName()).replace("{price}", String.valueOf(price)));
	       					p.sendMessage(util.color("&aSuccessfully set your Projectile Trial to to " + name));
	       					p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1, 1);
			                p.closeInventory();
	       				}else if (line.contains("don't")) {
	       					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
	       					p.sendMessage(util.color("&cYou do not have enough coins to purchase this."));
		                	p.closeInventory();
	       				}else if(line.contains("Main Menu.")) {
	       					GUI.createMainGUI(p);
	       				}else if(line.contains("Page 1.")) {
	       					CreateGUI(p);
	       				}else if(line.contains("Page 2.")) {
	       					create2page(p);
	       				}else if(line.contains("Next Page.")) {
	       					create3page(p);
	       				}
	       			}
	            }
	}
	  }
	  
	  /**
	   * Opens page 1. The Back arrow at slot 49 leads to the main menu, and the arrow to page 2
	   * goes at slot 53 only when some entry has Page 2.
	   */
	  public static void CreateGUI(Player p) {
			Inventory inv = Bukkit.createInventory(null, 54, "Projectile Trials");
			// getConfigurationSection gives null when the section is absent, so the section must
			// exist.
			for(String key : util.plugin().pedata.getConfig().getConfigurationSection("ProjectileTrials").getKeys(false)) {
				
				int slot = util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Slot");
				String material = util.plugin().pedata.getConfig().getString("ProjectileTrials."+key+".Material");
				String headvalue = util.plugin().pedata.getConfig().getString("ProjectileTrials."+key+".Head-Value");
				int price = util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Price");
				short data = (short) util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Data");
				int page = util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Page");
			  // Page 1 or below also covers an absent Page, which reads as 0. A Head-Value wins
			  // over a Material, an entry with neither is skipped, and an unknown Material name
			  // makes Material.valueOf throw.
			  if(page <= 1 && material != null && headvalue == null ) {
			 createMaterial(inv,p,slot,key,Material.valueOf(material),data, price, "ProjectileTrials."+key.replace("-", "") );
		 }else if (page <= 1 && headvalue != null) {
			 createHead(inv,p,slot,key,price,headvalue);
		 }
			  if(page == 2) {
				   ItemStack nextpage = new ItemStack(Material.ARROW);
				   ItemMeta nextpagem = nextpage.getItemMeta();
				   nextpagem.setDisplayName(util.color("&aNext Page"));
				   ArrayList<String> nextpagelore = new ArrayList<>();
				   nextpagelore.add("§7Click to go to");
				   nextpagelore.add("§7Page 2.");
				   nextpagem.setLore(nextpagelore);
				   nextpage.setItemMeta(nextpagem);
				   inv.setItem(53, nextpage);
			   }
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
	  /**
	   * Stores the price under "PTPrice.<key>" for the click handler, then picks one of three lore
	   * sets: the held permission ends with "§eClick to select.", enough balance ends with
	   * "§eClick to purchase.", and anything else gets the "don't have enough coins" lines. The
	   * name is the key in green, with dashes turned to spaces.
	   */
	  protected static void createMaterial(final Inventory inv,final Player p,final int slot,final String key,final Material material,final short data,final int price,final String permission) {
	  	  RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration(Economy.class);
	        Economy econ = rsp.getProvider();
	          util.plugin().shop.getConfig().set("PTPrice." + key, price);
	  	  if (p.hasPermission(permission)) {
	  	  inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + key.replace("-", " "), material, data, "§7Select " + key.replace("-", " ") + " as your Projectile","§7Trials.", "", "§eClick to select."));
	  	  }else if (econ.getBalance(p) >= price){
	  		  inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + key.replace("-", " "), material, data, "§7Select " + key.replace("-", " ") + " as your Projectile","§7Trials.", "", "§7Cost:§6 "+ price,"", "§eClick to purchase."));	
	  	  }else {
	  		  inv.setItem(slot, GUI.createMaterial(ChatColor.GREEN + key.replace("-", " "), material, data, "§7Select " + key.replace("-", " ") + " as your Projectile","§7Trials.", "", "§7Cost:§6 "+ price,"","§cYou don't have enough coins","§cto purchase this."));
	  	  }
	    }
	  
	  /**
	   * Makes the same three-way choice as createMaterial but shows a head built from Head-Value.
	   * It checks a node built here from the lowercased key without dashes or whitespace, so
	   * "Blue-Flame" gives "ProjectileTrials.blueflame".
	   */
	  protected static void createHead(final Inventory inv,final Player p,final int slot,final String key,final int price,final String value ) {
		  	  RegisteredServiceProvider<Economy> rsp = util.plugin().getServer().getServicesManager().getRegistration(Economy.class);
		        Economy econ = rsp.getProvider();
		          util.plugin().shop.getConfig().set("PTPrice." + key, price);
		  	  if (p.hasPermission("ProjectileTrials."+key.toLowerCase().replace("-", "").replaceAll("\\s+",""))) {
		  	  inv.setItem(slot, util.gethead(value,ChatColor.GREEN + key.replace("-", " "), "§7Select " + key.replace("-", " ") + " as your Projectile","§7Trials.", " ", "§eClick to select."));
		  	  }else if (econ.getBalance(p) >= price){
		  		  inv.setItem(slot, util.gethead(value,ChatColor.GREEN + key.replace("-", " "), "§7Select " + key.replace("-", " ") + " as your Projectile","§7Trials.", "", "§7Cost:§6 "+ price,"", "§eClick to purchase."));	
		  	  }else {
		  		  inv.setItem(slot, util.gethead(value,ChatColor.GREEN + key.replace("-", " "), "§7Select " + key.replace("-", " ") + " as your Projectile","§7Trials.", "", "§7Cost:§6 "+ price,"","§cYou don't have enough coins","§cto purchase this."));
		  	  }
		    
	  }
	  /**
	   * Shows entries whose Page is exactly 2. The Back arrow is set on every pass of the loop, so
	   * an empty section leaves it out. The arrow to page 3 goes at slot 53 when any entry has
	   * Page 3.
	   */
	  protected static void create2page(Player p) {
			Inventory inv = Bukkit.createInventory(null, 54, "Projectile Trials | Page 2");
			for(String key : util.plugin().pedata.getConfig().getConfigurationSection("ProjectileTrials").getKeys(false)) {
				int slot = util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Slot");
				String material = util.plugin().pedata.getConfig().getString("ProjectileTrials."+key+".Material");
				String headvalue = util.plugin().pedata.getConfig().getString("ProjectileTrials."+key+".Head-Value");
				int price = util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Price");
				short data = (short) util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Data");
				int page = util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Page");
				
				ItemStack back = new ItemStack(Material.ARROW);
				 ItemMeta backmeta = back.getItemMeta();
				 backmeta.setDisplayName(util.color("&aBack"));
				   ArrayList<String> backlore = new ArrayList<>();
				   backlore.add("§7Click to go back");
					   backlore.add("§7to Page 1.");
				   backmeta.setLore(backlore);
				   back.setItemMeta(backmeta);
				   inv.setItem(49, back);
				  
				if(page == 2) {
					   if(material != null && headvalue == null) {
							 createMaterial(inv,p,slot,key,Material.valueOf(material),data, price, "ProjectileTrials."+key.replace("-", "") );
						 }else if (headvalue != null) {
							 createHead(inv,p,slot,key,price,headvalue);
						 }
				   }
				  if(page == 3) {
					   ItemStack nextpage = new ItemStack(Material.ARROW);
					   ItemMeta nextpagem = nextpage.getItemMeta();
					   nextpagem.setDisplayName(util.color("&aNext"));
					   ArrayList<String> nextpagelore = new ArrayList<>();
					   nextpagelore.add("§7Click to go to");
					   nextpagelore.add("§7Next Page.");
					   nextpagem.setLore(nextpagelore);
					   nextpage.setItemMeta(nextpagem);
					   inv.setItem(53, nextpage);
				   }
			}
			 p.openInventory(inv);
	  }
/**
 * Shows entries whose Page is exactly 3, with only a Back arrow to page 2, placed inside the loop
 * as on page 2. Entries with Page above 3 appear on no page.
 */
protected static void create3page(Player p) {
			
			Inventory inv = Bukkit.createInventory(null, 54, "Projectile Trials | Page 3");
			for(String key : util.plugin().pedata.getConfig().getConfigurationSection("ProjectileTrials").getKeys(false)) {
				int slot = util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Slot");
				String material = util.plugin().pedata.getConfig().getString("ProjectileTrials."+key+".Material");
				String headvalue = util.plugin().pedata.getConfig().getString("ProjectileTrials."+key+".Head-Value");
				int price = util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Price");
				short data = (short) util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Data");
				int page = util.plugin().pedata.getConfig().getInt("ProjectileTrials."+key+".Page");
				
				ItemStack back = new ItemStack(Material.ARROW);
				 ItemMeta backmeta = back.getItemMeta();
				 backmeta.setDisplayName(util.color("&aBack"));
				   ArrayList<String> backlore = new ArrayList<>();
				   backlore.add("§7Click to go back");
					   backlore.add("§7to Page 2.");
				   backmeta.setLore(backlore);
				   back.setItemMeta(backmeta);
				   inv.setItem(49, back);
				  
				if(page == 3) {
					   if(material != null && headvalue == null) {
						 createMaterial(inv,p,slot,key,Material.valueOf(material),data, price, "ProjectileTrials."+key.replace("-", "") );	 
						 }else if (headvalue != null) {
							 createHead(inv,p,slot,key,price,headvalue);
						 }
				   }
		}
			 p.openInventory(inv);
	  }
}
