// Stand-in for Bukkit 1.8's org.bukkit.event.inventory.InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot) {
		this.view = view;
		this.rawSlot = rawSlot;
	}

	public InventoryView getView() {
		return view;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	/** The item in the clicked slot: the top inventory first, then the player's own. */
	public ItemStack getCurrentItem() {
		int top = view.getTopInventory().getSize();
		if (rawSlot < 0) {
			return null;
		}
		// The bottom slot is rawSlot minus the top size, whereas Bukkit puts the hotbar after the
		// 27 main slots.
		return rawSlot < top ? view.getTopInventory().getItem(rawSlot) : view.getBottomInventory().getItem(rawSlot - top);
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
