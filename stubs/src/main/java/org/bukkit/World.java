// Stand-in for Bukkit 1.8's org.bukkit.World.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public interface World {
	String getName();

	List<Player> getPlayers();
}
