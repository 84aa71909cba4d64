// Stand-in for Bukkit 1.8's org.bukkit.inventory.Inventory.
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	InventoryHolder getHolder();
}
