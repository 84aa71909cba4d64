// Stand-in for the Citizens API's net.citizensnpcs.api.npc.NPCDataStore.
package net.citizensnpcs.api.npc;

public interface NPCDataStore {
}
