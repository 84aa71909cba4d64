// Stand-in for NPCLib's net.jitse.npclib.api.NPC.
package net.jitse.npclib.api;

import net.jitse.npclib.api.skin.Skin;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface NPC {
	NPC setLocation(Location location);

	NPC setSkin(Skin skin);

	void updateSkin(Skin skin);

	NPC create();

	void show(Player player);
}
