// Stand-in for Bukkit 1.8's org.bukkit.entity.EntityType: the mobs the plugin spawns.
package org.bukkit.entity;

public enum EntityType {
	BLAZE, CREEPER, PIG_ZOMBIE, SKELETON, SNOWMAN, VILLAGER, WITCH, ZOMBIE
}
