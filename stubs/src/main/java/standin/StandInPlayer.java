// The stand-in server's player: prints what it is sent, shown, and hears.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Prints to standard output what the player is sent, hears and is shown, and turns click calls
 * into click events on the server; permissions come only from nodes the server's console command
 * set.
 */
public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final Inventory own = new StandInInventory(null, 36, "Inventory");
	private InventoryView view;

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	private void say(String line) {
		System.out.println("[" + name + "] " + line);
	}

	@Override
	public String getName() {
		return name;
	}

	/** Offline-mode id: the same name always gives the same id. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		say(ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String node) {
		return server.hasPermission(name, node);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		say("hears " + sound);
	}

	@Override
	public Location getLocation() {
		// Always 0,64,0 in the server's one world, unlike Bukkit, where it follows the player.
		return new Location(server.world, 0, 64, 0);
	}

	@Override
	public World getWorld() {
		return server.world;
	}

	@Override
	public void setCustomNameVisible(boolean flag) {
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		Player player = this;
		view = new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return inventory;
			}

			@Override
			public Inventory getBottomInventory() {
				return own;
			}

			@Override
			public HumanEntity getPlayer() {
				return player;
			}
		};
		say("opens \"" + inventory.getTitle() + "\"");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				System.out.println("  " + slot + ": " + describe(item));
			}
		}
		return view;
	}

	@Override
	public InventoryView getOpenInventory() {
		return view;
	}

	private static String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		StringBuilder text = new StringBuilder(meta.getDisplayName() == null ? item.getType().name() : meta.getDisplayName());
		text.append(" [").append(item.getType()).append(':').append(item.getDurability()).append(']');
		List<String> lore = meta.getLore();
		for (String line : lore == null ? java.util.Collections.<String>emptyList() : lore) {
			if (!line.trim().isEmpty()) {
				text.append(" | ").append(line);
			}
		}
		return ChatColor.stripColor(text.toString());
	}

	@Override
	public void closeInventory() {
		if (view != null) {
			view = null;
			say("closes the menu");
		}
	}

	/** A click on a raw slot of the open menu: the top inventory first, then the player's own. */
	void click(int rawSlot) {
		if (view == null) {
			say("has no menu open");
			return;
		}
		int slots = view.getTopInventory().getSize() + own.getSize();
		// An out-of-range slot becomes -999, the raw slot Bukkit uses for a click outside the
		// window.
		server.callEvent(new InventoryClickEvent(view, rawSlot >= 0 && rawSlot < slots ? rawSlot : -999));
	}
}
