// Stand-in for Mojang authlib's com.mojang.authlib.GameProfile.
package com.mojang.authlib;

import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

/**
 * Lacks authlib's getId and getName.
 */
public class GameProfile {
	private final UUID id;
	private final String name;
	private final PropertyMap properties = new PropertyMap();

	public GameProfile(UUID id, String name) {
		this.id = id;
		this.name = name;
	}

	public PropertyMap getProperties() {
		return properties;
	}
}
