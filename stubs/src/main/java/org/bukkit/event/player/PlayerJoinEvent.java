// Stand-in for Bukkit 1.8's org.bukkit.event.player.PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
	private final Player player;

	/**
	 * The join message is dropped.
	 */
	public PlayerJoinEvent(Player player, String joinMessage) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
