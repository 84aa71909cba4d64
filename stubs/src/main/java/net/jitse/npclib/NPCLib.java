// Stand-in for NPCLib's net.jitse.npclib.NPCLib: player NPCs that the stand-in server prints when one
// is shown to a player.
package net.jitse.npclib;

import java.util.List;

import net.jitse.npclib.api.NPC;
import net.jitse.npclib.api.skin.Skin;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public class NPCLib {
	public NPCLib(JavaPlugin plugin) {
	}

	/**
	 * The text lines are ignored, so no hologram is made.
	 */
	public NPC createNPC(List<String> text) {
		return new NPC() {
			private Location location;
			private Skin skin;
			private boolean created;

			@Override
			public NPC setLocation(Location location) {
				this.location = location;
				return this;
			}

			@Override
			public NPC setSkin(Skin skin) {
				this.skin = skin;
				return this;
			}

			@Override
			public void updateSkin(Skin skin) {
				this.skin = skin;
			}

			@Override
			public NPC create() {
				created = true;
				return this;
			}

			@Override
			public void show(Player player) {
				// Showing only prints, and does nothing before create().
				if (created) {
					System.out.println("[NPCLib] NPC " + (skin == null ? "without skin" : "with a skin")
							+ " shown to " + player.getName() + " at " + StandInServer.where(location));
				}
			}
		};
	}
}
