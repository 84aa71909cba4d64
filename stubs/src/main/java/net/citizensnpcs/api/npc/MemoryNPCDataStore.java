// Stand-in for the Citizens API's net.citizensnpcs.api.npc.MemoryNPCDataStore.
package net.citizensnpcs.api.npc;

public class MemoryNPCDataStore implements NPCDataStore {
}
