// Stand-in for the Citizens API's net.citizensnpcs.api.npc.NPC.
package net.citizensnpcs.api.npc;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface NPC {
	void setBukkitEntityType(EntityType type);

	void setName(String name);

	boolean spawn(Location location);

	Entity getEntity();
}
