// The stand-in server's inventory: a titled row of slots.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps slots in a plain array of the size given, with any size accepted; an index outside it
 * throws ArrayIndexOutOfBoundsException.
 */
public class StandInInventory implements Inventory {
	private final InventoryHolder holder;
	private final String title;
	private final ItemStack[] items;

	public StandInInventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		this.items = new ItemStack[size];
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	@Override
	public InventoryHolder getHolder() {
		return holder;
	}
}
