// The stand-in server's item meta. A skull's meta keeps its profile in a private field named
// "profile", where the plugin writes a head's texture.
package standin;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInItemMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public StandInItemMeta clone() {
		try {
			return (StandInItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	static class Skull extends StandInItemMeta implements SkullMeta {
		@SuppressWarnings("unused")
		private GameProfile profile;
	}
}
