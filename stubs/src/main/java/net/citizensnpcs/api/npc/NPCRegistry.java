// Stand-in for the Citizens API's net.citizensnpcs.api.npc.NPCRegistry.
package net.citizensnpcs.api.npc;

import org.bukkit.entity.EntityType;

public interface NPCRegistry {
	NPC createNPC(EntityType type, String name);
}
