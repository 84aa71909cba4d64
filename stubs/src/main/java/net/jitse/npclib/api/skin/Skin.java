// Stand-in for NPCLib's net.jitse.npclib.api.skin.Skin.
package net.jitse.npclib.api.skin;

/**
 * Unlike NPCLib's Skin, this stub has no getters, so value and signature cannot be read back.
 */
public class Skin {
	private final String value;
	private final String signature;

	public Skin(String value, String signature) {
		this.value = value;
		this.signature = signature;
	}
}
