// Stand-in for Bukkit 1.8's org.bukkit.entity.Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();

	World getWorld();

	void setCustomNameVisible(boolean flag);
}
