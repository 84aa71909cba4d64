// Stand-in for the Citizens API's net.citizensnpcs.api.CitizensAPI: an anonymous registry whose NPCs
// spawn as entities of their type; the stand-in server prints each spawn and where.
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCDataStore;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

import standin.StandInServer;

public final class CitizensAPI {
	private CitizensAPI() {
	}

	/**
	 * The store is ignored here.
	 */
	public static NPCRegistry createAnonymousNPCRegistry(NPCDataStore store) {
		return StandInNPC::new;
	}

	private static final class StandInNPC implements NPC {
		private EntityType type;
		private String name;
		private Entity entity;

		StandInNPC(EntityType type, String name) {
			this.type = type;
			this.name = name;
		}

		@Override
		public void setBukkitEntityType(EntityType type) {
			this.type = type;
		}

		@Override
		public void setName(String name) {
			this.name = name;
		}

		@Override
		public boolean spawn(Location location) {
			// Spawning always succeeds, builds a bare entity rather than a mob, and only prints.
			entity = new Entity() {
				@Override
				public Location getLocation() {
					return location;
				}

				@Override
				public World getWorld() {
					return location.getWorld();
				}

				@Override
				public void setCustomNameVisible(boolean flag) {
				}
			};
			System.out.println("[Citizens] spawned " + type + " at " + StandInServer.where(location));
			return true;
		}

		@Override
		public Entity getEntity() {
			return entity;
		}
	}
}
