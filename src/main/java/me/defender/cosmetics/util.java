/*
 * Static helpers for a cosmetics shop, used from a Bukkit plugin whose main class is Main. They
 * store each player's chosen cosmetic in MySQL or in a YAML file, picked by the MySQL.Enabled
 * config flag. They also build the shop menu items for shopkeeper skins and spawn the chosen
 * shopkeeper. A click on a skin goes through haspermissionskin, which may grant a permission and
 * run an economy command from the console before saving the choice with setShopKeeperSkin. The
 * menu builders and spawnNPC read that choice back through getShopKeeperSkin, so the writer and
 * the readers must run with the same flag value.
 */
package me.defender.cosmetics;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.defender.Main;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.MemoryNPCDataStore;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;
import net.jitse.npclib.api.skin.Skin;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Holds no instance state; every member is static, and the only fields are the two command
 * templates set when the class is initialised.
 */
public class util {
	/**
	 * Console command template for the purchase charge, with {user} and {price} filled in by
	 * haspermissionskin. The value is read from config when the class is initialised, so later
	 * config changes are not seen unless the field is reassigned.
	 */
	public static String ecocmd = plugin().getConfig().getString("Economy-CMD");
	/**
	 * Console command template that grants the skin permission, with {user} and {permission}
	 * filled in by haspermissionskin. Like ecocmd, it is read once at class initialisation.
	 */
	public static String permcmd = plugin().getConfig().getString("Permission-Cmd");

	/**
	 * Spawns one mob of the given type as a Citizens NPC in a new anonymous registry backed by a
	 * MemoryNPCDataStore, so it is not added to the default Citizens registry. spawnNPC calls it
	 * twice per mob choice, once for each location.
	 */
	public static void createEntity(EntityType ent, Location loc, String name) {
		NPCRegistry registry = CitizensAPI.createAnonymousNPCRegistry(new MemoryNPCDataStore());
		NPC npc = registry.createNPC(ent, "");
		npc.setBukkitEntityType(ent);

		// The name is only a colour reset code, so no readable text is attached. The nametag is
		// also hidden once the NPC has spawned.
		npc.setName("&r");

		npc.spawn(loc);
		// This must come after spawn, because a Citizens NPC has a Bukkit entity only while it is
		// spawned.
		npc.getEntity().setCustomNameVisible(false);
	}
	/**
	 * Builds two player-shaped NPCs through the NPC library that Main exposes, one at loc and one
	 * at otherLoc, both wearing the skin given by the texture value and signature. Both are shown
	 * to every player in p's world at the time of the call; players who enter the world later are
	 * not shown them here.
	 */
	public static void createNPC(Player p, Location loc, Location otherLoc, String value, String sign) {
		Main plugin = Main.getPlugin(Main.class);
		List<String> names = new ArrayList<>();
		// A single name line holding only the reset code, so the NPC shows no readable name. The
		// same list is reused for both NPCs.
		names.add(color("&r"));
		net.jitse.npclib.api.NPC npc = plugin.getNPCLib().createNPC(names);
		npc.setLocation(loc);
		// The skin is built from the texture value and its signature, in that order, matching the
		// argument order spawnNPC passes.
		Skin skin = new Skin(value, sign);
		npc.setSkin(skin);
		npc.updateSkin(skin);
		// Location and skin are set on the NPC before create is called. The second NPC below
		// repeats the same steps with its own Skin instance.
		npc.create();
		net.jitse.npclib.api.NPC otherNpc = plugin.getNPCLib().createNPC(names);
		otherNpc.setLocation(otherLoc);
		Skin otherSkin = new Skin(value, sign);
		otherNpc.setSkin(otherSkin);
		otherNpc.updateSkin(otherSkin);
		otherNpc.create();
		// Both NPCs are shown to each player currently listed in the world of the player who
		// triggered the spawn.
		for (Player ps : p.getWorld().getPlayers()) {
			otherNpc.show(ps);
			npc.show(ps);

		}
	}

	/** The player's shopkeeper skin as setShopKeeperSkin stored it, or null when none is stored. */
	public static String getShopKeeperSkin(Player p) {
		// The returned string is the skin name as it was saved, and spawnNPC matches it against
		// its case labels.
		String skin;
		Main plugin = Main.getPlugin(Main.class);
		// Same MySQL.Enabled switch as the set* methods below. A choice saved in one mode is read
		// back only while the flag keeps the same value.
		if (plugin().getConfig().getBoolean("MySQL.Enabled")) {
			skin = plugin().getDb().getShopKeeperSkins(p);
		} else {
			// File mode keys the entry by player name, e.g. a player named Steve is read from
			// 'Steve.ShopKeeperSkin'. A player who changes name therefore gets a different key.
			skin = plugin.shop.getConfig().getString(p.getName() + ".ShopKeeperSkin");
		}
		return skin;
	}

	/**
	 * Reads the player's saved skin choice and spawns a matching shopkeeper at both locations. Mob
	 * choices become Citizens mobs through createEntity; the other names become skinned player
	 * NPCs through createNPC, each with a fixed texture value and signature pair. Matching is
	 * exact and case-sensitive, and a stored value equal to no label spawns nothing.
	 */
	public static void spawnNPC(Player p, Location loc, Location otherLoc) {
		String skin = getShopKeeperSkin(p);
		// Labels must equal, character for character, the strings saved through setShopKeeperSkin,
		// for example the skinname that haspermissionskin saves.
		switch (skin) {
		case "Witch":
			createEntity(EntityType.WITCH, loc, null);
			createEntity(EntityType.WITCH, otherLoc, null);
			break;
		case "Bed Salesmen":
			// Each player-NPC case passes the texture value first and its signature second, as
			// createNPC expects.
			createNPC(p, loc, otherLoc,
					"ewogICJ0aW1lc3RhbXAiIDogMTYwNTU2NDk3ODgwNywKICAicHJvZmlsZUlkIiA6ICIxOTI1MjFiNGVmZGI0MjVjODkzMWYwMmE4NDk2ZTExYiIsCiAgInByb2ZpbGVOYW1lIiA6ICJTZXJpYWxpemFibGUiLAogICJzaWduYXR1cmVSZXF1aXJlZCIgOiB0cnVlLAogICJ0ZXh0dXJlcyIgOiB7CiAgICAiU0tJTiIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzdlNjA1Y2UyZmZmMTU2ODFiNGY2OWVjZTM5ZTczNDEwMTM2Yjc4YmE0ZmE4NWEyMGMzNGEwMmY2OGFkMWFmZiIKICAgIH0KICB9Cn0=",
					"Nzf2NFUFMFNsdbIZgJ3L4MXpNLhqQLeBHPdNRLobMses6nJStxb/9VYYjzwF3ARSRAs2FURBr6qQWVAggHGJwBKmZpRftrffeXUiX4NDQy6vNFtTnJ3OlpNxr0j1VbC8+mXwpKSVEqLl3w5nibkrFSEj0OaI2n81NuRHsLnaSdBpBvIk77A/LUajtGo7rJfW9zUEjD1Ncsj1Pc11704XWkrkvN5ANp42vTLNSKFT2VbBwum2egp7JIpImenQvkDb8ByaDohBYN7+w5nepvIMegN7W1/edOPE/rtmKObJcJKpyn+VPrFy8MbObZEZhToLgTeET2bD4LyEGYiXCqj59MEDUTzMaBkZ5UFapnpw/+4xMqtnJkYC0qseeT/e/fucCDx3St6PuOsrzOP8adxICqWdfyiHbdO5cb9+/j79SW1izslEU8XYX40KNcMTrHRj+iUmF0ihYR5AQ333/hq0tCo2sFk3U10ZtnFXewEX3ITbHZxVCda/D0e7pe3/1gNqpOwBogd02hno6+JdopwyMbJHx4fMniFjwNboDEB5uxBtkmnxUgLzMSZQI81WvCTyBtQQRQppMTOqOG1MeMrnIIs39/8xFMsMZpSasH6uGVn94REort3mDoHc5NDqQgYPxI31WGjqzWSne0yhdzX2sKtVcaGX2BzkcYekpHo/E0I=");
			break;
		case "Killer":
			createNPC(p, loc, otherLoc,
					"ewogICJ0aW1lc3RhbXAiIDogMTY0MTAxMDM5NDQxMywKICAicHJvZmlsZUlkIiA6ICJmMTYwZTMxMzJjYWM0YjRiOWM5OTk2NDQ1OGIxOWM0ZSIsCiAgInByb2ZpbGVOYW1lIiA6ICJUb255S3VuIiwKICAic2lnbmF0dXJlUmVxdWlyZWQiIDogdHJ1ZSwKICAidGV4dHVyZXMiIDogewogICAgIlNLSU4iIDogewogICAgICAidXJsIiA6ICJodHRwOi8vdGV4dHVyZXMubWluZWNyYWZ0Lm5ldC90ZXh0dXJlL2U3NzNhN2ZkZWZhNWNiMTZkNjExMzc2ODI3YTAyYzU1MGY2NTNlZGY0MjA3ZDZjMGRlYzlmNDkyMmZjNzFiMTAiCiAgICB9CiAgfQp9",
					"uHxtXrB6y/qjQfAKVaT+Fumm5uUwyI8j/B2iHYsHNprM+ipcqLVvr2y2jQH+8hnjNhbnMD6enj0y1bVhVt8D4/Jicpw3OFg7qm2kagctYvQ1CfWxGdtu0i6E6h9AzefZ1LPOhGasSoEVOVGVznPRC9doNR9IzgIJ5Zrxi37NAAEV4MmgbcB2mv3iKHFf0/+LeXNurKfqj1rQguTsP5+PPDf0B66jCscY3sFb0AH5yuDfmgGgapGcvQvAc+PLDg1RLMolvatroKP7E6zZG0zhHQUvekrkh+1ix/AgTqPrZusGNakNfFMFjjEVs5kGbTYW9ZM4V0BMeL/jQovDHj2Xq2aKR/2JFindKSi9RQpGZz71zA5BgMWMGB3VDNoSyMrJ0YTt70kh1YqK53yfytDq21tJd7jl5ZKBYWGxPuUGqodmAdNSg9mTOMUzZ3JpVJJlA8ov5yhT/b4Px+BXre5opAzu2YhKrj2VH7xM2MpjC/AloIRJWkmneZcJevoZTYTlJ/7mqOtfc17ZEjoZknjynudDAkmoJZOrHadsmN2FfqXUBOZocWJa7YQCS8l2jHH6eAdyAji2QlKrjqlvjlFyXwPV7Bbc359rJjU8oHZnacXk2THhdyMkiUs25h4IUQKbkZ75sWFIveReJhlGZE7MnzLBLu56+FG65pcWQtnaBoE=");
			break;
		case "Pigmen":
			// PIG_ZOMBIE is the legacy entity type constant used for this choice.
			createEntity(EntityType.PIG_ZOMBIE, loc, null);
			createEntity(EntityType.PIG_ZOMBIE, otherLoc, null);
			break;
		case "King of Beds":
			createNPC(p, loc, otherLoc,
					"eyJ0aW1lc3RhbXAiOjE1ODY0NTMxNTI4MjksInByb2ZpbGVJZCI6ImIwZDczMmZlMDBmNzQwN2U5ZTdmNzQ2MzAxY2Q5OGNhIiwicHJvZmlsZU5hbWUiOiJPUHBscyIsInNpZ25hdHVyZVJlcXVpcmVkIjp0cnVlLCJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWZlMDY0ZmZkZmRhYTZmNDg1MzQ5MGQyNDkxMDFmNjY4NzhmM2UwZjA3ZWYzNzkwZDdjYjZkMGQ0YmYwZGUxYSJ9fX0=",
					"aSnQ6q8pdt08DdNYhlfs0tXfgvWgTKkZpd7Pq+9+kW6DwzvwpC32nMq/LxDAcnjtvcwuzyHCrgpYZwFpJcI7wSrG4NoQRTFkAhg2vvXVxC4nS+B0YFp2SZix9gsnORoP9zC1qIIV5b24QM6rKT6AeBWtBrtXanMBh8xMv8ol26fsjPCZqcW+UyVix+6J3N17MuBTRYQeXhE9/dbZUmdd4yoyAWmFF9xIhwZmIiaxzR0HOzcbRclrS7nM0E62m8OyXUUa9lrbw32YqTrd8eyxUbHVjk5RHgZNCw2bL6dNagn1979rl4cQm8GU1/NObsknsNV+oeAMjLkQ2GZ/NEUhk2cmXqVQZWUwg2xYoQFRnhuSaWvKbAFmPvBaakCn7kT89UwHCS0Zx2PYtU2tHFixZeVMOf54BO0/fHnJbTBZbM4GTpOPXZnz3TVF0Yn7nY+7/WDNwtosKj+0ZKSDKsUNFvAS4KAno1PEN4W5j5p+wh42SpsBCDEAYx63SnaYi2prbaCC0hbBkGV6I1m+M5opo+1HQ13z7QIkNY79lmX7C/y20p+uRoMYWnDta5ehzTqlDmaNQFLkHp+SdPvzCkOGJW9MV8hJqbqVVfD57eTrF9z7fAYCNyvECcOjZwbmQUHh7Bs/LurElxb47MvL/vtqwjtDyaCLslJvZhGuYevmNUc=");
			break;
		case "Zombie":
			createEntity(EntityType.ZOMBIE, loc, null);
			createEntity(EntityType.ZOMBIE, otherLoc, null);
			break;
		case "Skeleton":
			createEntity(EntityType.SKELETON, loc, null);
			createEntity(EntityType.SKELETON, otherLoc, null);
			break;
		case "Snowman":
			createEntity(EntityType.SNOWMAN, loc, null);
			createEntity(EntityType.SNOWMAN, otherLoc, null);
			break;
		case "Blaze":
			createEntity(EntityType.BLAZE, loc, null);
			createEntity(EntityType.BLAZE, otherLoc, null);
			break;
		case "Creeper":
			createEntity(EntityType.CREEPER, loc, null);
			createEntity(EntityType.CREEPER, otherLoc, null);
			break;
		case "Magic Vendor":
			createNPC(p, loc, otherLoc,
					"ewogICJ0aW1lc3RhbXAiIDogMTYwODk0NDI4ODc1NCwKICAicHJvZmlsZUlkIiA6ICI0ZDcwNDg2ZjUwOTI0ZDMzODZiYmZjOWMxMmJhYjRhZSIsCiAgInByb2ZpbGVOYW1lIiA6ICJzaXJGYWJpb3pzY2hlIiwKICAic2lnbmF0dXJlUmVxdWlyZWQiIDogdHJ1ZSwKICAidGV4dHVyZXMiIDogewogICAgIlNLSU4iIDogewogICAgICAidXJsIiA6ICJodHRwOi8vdGV4dHVyZXMubWluZWNyYWZ0Lm5ldC90ZXh0dXJlLzkyYjg5YjU3ZTgzYTI0MWRhM2ZhMWQxNzU5YjNjOTVhMzRmYTkwZDNlNGE3ZjA2YjQ2M2EyYzczMTE2ZTI5NTUiCiAgICB9CiAgfQp9",
					"dYD1oqeBky50pzIonIhTXhMbSp6tL46//nBOuVD6N8/IO3bzwf7zmdX4KajGZnbf8yL7yNEOkCyI7unvKiADuU6OgKiCHwswU98FQzZPvhHBECsknYQ92QmjGlkYv1H+SlkQaxihXccDaoTPRVwqw4vtx+Aitg0y5gsMIH9nGWnTtZdfuBuVAoWujHrIeNKVjuNcHMunpDhQeGL6In1T/Adz7ZBIF6u6P1kTu8WQZu4JYdKbCleiNC9W+QNtnDRMFLbqMxt9VTAiMuc/dza9Ic5u+KcPtKuzAka/XdND+YlHTrfhyuPTo9Z2WwYv5MqZ3MUcpM7tqyBWukx6zeI6UMuckMFg033gsJLfDw5GLXy0ZcbMAXXDiazrb1+9/Y61RHxF8lQdO62zhAIWIPNMwFlgxajsGGz7Y40B7H6NMVKo9oOpLFt2Cc8YL22TZr6lsJx78yJsDTc2jww2ApJ2HL0e3pfCfQFuCll3YN+rUi5o8ovEbk/Hzxa+zsadms1XtXdGe7g2JJDlLwhMQGZ58HglFCrdutZcDOBz528IPqV0Pz+CVb272U6lbBNwHud39SY3HdusYgQ87QYswZxvB0Ic3c/bYCOW1sLHsS5pWAnvQNLYxNLoU8Sk6q/oBNL8ohxgoEHDGPlt9d+ZGfLi/JWtbsJULXDxhyDCbAhyDBQ=");
			break;
		case "Holiday Barteneder":
			createNPC(p, loc, otherLoc,
					"ewogICJ0aW1lc3RhbXAiIDogMTYxNjA5ODgxMjE5OCwKICAicHJvZmlsZUlkIiA6ICIzZjM4YmViZGYwMWQ0MjNkYWI4MjczZjUwNGFiNGEyNyIsCiAgInByb2ZpbGVOYW1lIiA6ICJjazM0Nzk0MjM1NzUzNzMxIiwKICAic2lnbmF0dXJlUmVxdWlyZWQiIDogdHJ1ZSwKICAidGV4dHVyZXMiIDogewogICAgIlNLSU4iIDogewogICAgICAidXJsIiA6ICJodHRwOi8vdGV4dHVyZXMubWluZWNyYWZ0Lm5ldC90ZXh0dXJlL2U4YmQzNTdiMjc5OTIwYjQ3NTY0OWIyODExNGZlMmU0ZGFjMjQxZTIwNWU0NmQ2MDg1YzY3MWJlMWM5OTQwZTUiCiAgICB9CiAgfQp9",
					"CujjzPV7thyxULkTH105LcDdgbCrK0Bspq9sL9OmCFBaWl4X7HC2q8opRzYfGC7SUDYwTxnLfYq3zDs4QrllLvXjB3gtYpzXG0Um3XkhcyzcnJ");
			break;
		case "Miner":
			createNPC(p, loc, otherLoc,
					"ewogICJ0aW1lc3RhbXAiIDogMTU5Mzc2MjExMjg1MywKICAicHJvZmlsZUlkIiA6ICJmNWQwYjFhZTQxNmU0YTE5ODEyMTRmZGQzMWU3MzA1YiIsCiAgInByb2ZpbGVOYW1lIiA6ICJDYXRjaFRoZVdhdmUxMCIsCiAgInNpZ25hdHVyZVJlcXVpcmVkIiA6IHRydWUsCiAgInRleHR1cmVzIiA6IHsKICAgICJTS0lOIiA6IHsKICAgICAgInVybCIgOiAiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9lOWQ0NjZjMzUyMTc2MDJkN2VjMmVjMzQ5ODE5NzBiNDAxZjQzNmNiYmU4YWJjNmI2NjM2Njk5NWE1MmY1MGFjIgogICAgfQogIH0KfQ",
					"S7eXEhALWCMMghSeftg9Cifn2V7y3H4XMX5UvzB/hZFSbEQA3h7fGek2m/5YtT4k0Zm4AYOtjwmxG9N2tBeCrq5mvQTUOtE1wLhqzHwTJnWO2c0Ql0LhjNx1Kslwwtri1a+V0Nnn+4YAEqm2EZKmV4HIlJ4J4Mz1J5Gpx7paTFhsLtWYwBvEx6+m5GHHdghhJkIFx8M52ZT1aL1ZAmnFz5zI4lLy5sYesvabTs340WE3kFjtegCbg/uBeYHJzY0x9qtzbMDFrRvTybRRCbE2k2yeUdZp0GDi/yNrmLcclSdCCsjKPWt15nyiIfTS9rz6qnnjMqGiM1dvnWmtLmstH9/FByQqVzbH7B+zIocMnWcDaMaVxiFyL2JkNmpW1YqmVYLj3ufLLJnZ6IJ3aQaduWvF0EVtLiQ2m/rA+ultRrPB5hQfoxMC/nqq1zGPhV5FmsahRbFZh/lnBpf5H8oyye7Z3vGqIlEMCLLyM/DJaTAraNeXsB9JADOqTsWTbE3eBuNzTZWLMmHzXS4/fpT5sykqCk2NnmwX0fHZERCe0OrbKiMz1kR4i14IO7AdExnUd/wW+mXVySvAyZl/7KfZjmWDSCFXcJosbK66ba4jVI0gxh6NgOa3crQrCOQEVKdSDoMcs5E+Yso3kIcI6l10NrJmIeQ3sTDOeGrk1VqUO6I=");
			break;
		case "Bao":
			createNPC(p, loc, otherLoc,
					"ewogICJ0aW1lc3RhbXAiIDogMTYxOTI2OTk1NDYyOCwKICAicHJvZmlsZUlkIiA6ICJiN2ZkYmU2N2NkMDA0NjgzYjlmYTllM2UxNzczODI1NCIsCiAgInByb2ZpbGVOYW1lIiA6ICJDVUNGTDE0IiwKICAic2lnbmF0dXJlUmVxdWlyZWQiIDogdHJ1ZSwKICAidGV4dHVyZXMiIDogewogICAgIlNLSU4iIDogewogICAgICAidXJsIiA6ICJodHRwOi8vdGV4dHVyZXMubWluZWNyYWZ0Lm5ldC90ZXh0dXJlLzdiODkzMzFjNTIyODhiM2RmZDlkZjU0NDBiNGQ1MzgxODAyYjE5NzVhMjU1N2VkM2I1YWU4YzMyMzI3OTJkZDEiCiAgICB9CiAgfQp9",
					"dXciZgMwebd/ZRyc1h6iJ1CoHTWVefDCMMnqrUG1wfZwpNpr5MWbfbX80DW8rvZ5FHH+KSEmvCGmteWrBCRHG4TcNG+YDRhFRfyExtpVAatKVn8kP8rIVFSVkUk39DhB27EnaRiqS7ofCPiKW8cX8Vheylt+IeinLRaUQIZ7DB8ug4vfx6uq3Rg3b6+2r/Y9pR+tRHN8QN0M2lu5H+ZMqKw8oo93tSew9BcX4PpFSehCI8J4647ftOZHyC/9kMGNmKeYTPnmvCSabtwnYbYKsLMPwzKBfrqp7G/fNwVI8p+Ktll8Mmwskfrqy51AG5uFipkHuFPoIECMeYEM+dDYHUN29LV7BfQk6yTbMoNNkD4tgyIoJVHHLhNb8lyhLZU/L/sLXmj2fjaFIppVXfSfM00HpFEn/GX/QhT8ukky7Kq+KiWDeSuPJ7iAhJia36q10ySuh/UvBltTovpJakao4vowuBbI+ZF99tk2RsOToY2tT304f/j29HrB8oht7I1FT+cf1hDa/GQjXLoWaZKnV3XOFQ4KLfbqHdFzSdA+zTcizZgiY4Xi8Lp9/gArb9xzMYf339Z7Z0WMWHTGUrcXWA7Q8zLzhS2kKlnaNmGs0mxTnnxZveWu42zKDgVxJyuPwBaVlk8d9jI3YGx1K4m88lHvhcYUYAypwQlI4GOE1ZA=");
			break;
		case "Li":
			createNPC(p, loc, otherLoc,
					"ewogICJ0aW1lc3RhbXAiIDogMTYxOTI2OTkzMzQyMywKICAicHJvZmlsZUlkIiA6ICI2MWVhMDkyM2FhNDQ0OTEwYmNlZjViZmQ2ZDNjMGQ1NyIsCiAgInByb2ZpbGVOYW1lIiA6ICJUaGVEYXJ0aEZhdGhlciIsCiAgInNpZ25hdHVyZVJlcXVpcmVkIiA6IHRydWUsCiAgInRleHR1cmVzIiA6IHsKICAgICJTS0lOIiA6IHsKICAgICAgInVybCIgOiAiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS85MmRlMDM0NWQzYTA5YmNkMmY4MDVmOTZmZmJkYWI4ZmJjNTAyMmM2NDdkOTFkOTc2OGUzM2ExZGU0ODE5ZGY2IgogICAgfQogIH0KfQ==",
					"p04/rd1Gf3iNBsOl+NLsEcBdqgzG8xu2gUc+r4RLda/zZCLSQI3gi2pGaab3Mc/fVgUhUu9NFEKDu9P3rB48mSpGeg8xg3j9ecniy7ffAx1s4cA3NS2iBJ4+FI8Y68P3OhspX6mFTkaXKj4iUuAIslhqXTv8Tw1muoz0xKEDm4AyjoXBeQ+vV8AgApdAxEs+lXtzcRnPR5qWyrVe72jj1leVyelSrThQZaVdMumTfzTGAjw2/LB1yqABloEZhhDKCogLdD5ILjmlcOPW6Z2dLmEAZcyH+AyAcjDFJ0B/1MHzDV9INgT5AA6YazewXq5R05UEVTgoc3VaXpEe6H3mRw/oWiu6vVABuJ5KmUbPoUGRGSBRfHw1Qx7Tkza9FUc8o8u/p/aCQjwBKw2bSlFtucC6ukjhiZkj4E/YyuemqesZIgoKj7h76+QG51+POghATieJ7VNlQ9QVDdkaDhoUH07S7OsGuuUXm3iUX0D/x0eCrTghumtjxS22lnkJeS37Sm4la+0BflqIYne2H+Wt14VdoHTjm08+dyOxbaUw5KueBJwTJlVIfmP7bYcqB6XAFuHjI+uZsmaa6EdTgUpdGiUn2RzI8ywJGPsCk/SRmHUqmq03KATWYZHqY42n1E21wwQyFdA6kg6bP5mmtPsD3U7MbFIYKgkt9t8PQvA/a8w=");
			break;
		case "Warden":
			createNPC(p, loc, otherLoc,
					"ewogICJ0aW1lc3RhbXAiIDogMTY1NTUzNzQyNDk0NSwKICAicHJvZmlsZUlkIiA6ICIwYzE1OTI3Yjc4OTY0MTA3OTA5MWQyMjkxN2U0NmIyYyIsCiAgInByb2ZpbGVOYW1lIiA6ICJQYXkyV2F5IiwKICAic2lnbmF0dXJlUmVxdWlyZWQiIDogdHJ1ZSwKICAidGV4dHVyZXMiIDogewogICAgIlNLSU4iIDogewogICAgICAidXJsIiA6ICJodHRwOi8vdGV4dHVyZXMubWluZWNyYWZ0Lm5ldC90ZXh0dXJlLzM1Y2MwYWM1ZDRhMWI2Yjg1MWMzMmVhN2ZkYmM2ZTVkZTU4ZDIwODVkZmU1ZDg4MTA4YWZkMjczYjYyM2FkNSIKICAgIH0KICB9Cn0=",
					"jHT75fcjYvbUziz9LVwcjGDF/Q7EMC/jJ2KwE79TXArDn0c6tbnkXZOVAd11dj5rMJ0SNt7OVdQpbUl/C8wycVXe/+v0WLaySg5LD8L+hExsM1c+cLYYyv/oacxMJb0juVG/+TV/L2z3QXeVAAeV8453tLLf8R0rUdX8gzRdZDtt8FfvKQXKr8WGgVuITrnFQKEqOTaQtepv7NrpGCgZczwXaVwvRqWsYURAma4eyhBkOfnd3fAJVMTH5Len8NTAp9bL4BvInCJdOkvxyw5kFN6Dl6d5P3k3zoaKgvQQ0lpvFIddeoVo7LQH6Qcwbl/1Jk8K7FUxqw2SC7EDCw8b5T6cUsjXnomwcwbWM6KGI1EIgYz3XEhEk2v+O0xkIyONhh0XRtONIpBOVAEvhIAowZJ8vMxb0c4faQvXOfL4sv3cnTeAEHzlx0BVg9VMuMJR7Cm2qaIPyTuU11jTLQCu7zXSmWcCEPo+6Hsd+V1pcE236ke75YWjQYr5X1Mr1Pr3E8NFnVq/9sEi8RgNzbfdZafYSn0aE2+wcba+n0P3zjZaE81z2m8YcZgDsQcTDGH2w57fsyRSa6oebAkQ/4/QFjX52CIvcJh3aB4f9Z2Ig3BAPPg6AYbDk2RMVBwYtmPrvXUL9fbbmpoqeGJJUotCwUqELNLBlXAMCMt3BPT7iCY=");
			break;
		case "Xiu":
			createNPC(p, loc, otherLoc,
					"eyJ0aW1lc3RhbXAiOjE1MTYxNTk5NDM0NTQsInByb2ZpbGVJZCI6IjdjZjc2MTFkYmY2YjQxOWRiNjlkMmQzY2Q4NzUxZjRjIiwicHJvZmlsZU5hbWUiOiJrYXJldGg5OTkiLCJzaWduYXR1cmVSZXF1aXJlZCI6dHJ1ZSwidGV4dHVyZXMiOnsiU0tJTiI6eyJ1cmwiOiJodHRwOi8vdGV4dHVyZXMubWluZWNyYWZ0Lm5ldC90ZXh0dXJlLzNhMWI4NWZiNGNhZjFmNDZhNjVjNDcwMzA0NzgwZDliNmRlOTk3ZWM5MjNkODFjNTM4OTU1OWEyYzJiNTUifX19",
					"G8kn8wz9jHgBPXCdpfRkcSx+MYAjm5qVUmlQeBZyM9PS+FgZUfoyId86ArtaRt8lwKxtOP9I2Cid/d8Oc48wBd3IrU/abW0b+U5Fz9lgLY/44Qlq/aw7aMwURhJBiyfOom33HbRXwB+C39TZwk6zLyK+6Wemraa+50Mu8Dh2dqL5IFSqcqLBL6vrCeHHYr8BDH9Cmd5HqI7XxYkCiwtSjcK/zGxeBpD+D1c7lB7R+0NmSygtCTjw6v82enTo6uXjTBUGspLln39hjd6eX0+Prv23CNYOvkEpyYB6yMl/vG8bz+IVOoe6UETrbDMx0FFROJkvhlOkfdvsiUKu/wNpTKlgouD5blsCLMw1BN4csr4VRlDt4TzqXUBaqPvAe4T/3roxGolJK13uRan9XaDBztz7URCjbSIZf+uCOq2LAPh7DmdRvq0WOE/Z08ZmwnhJVDJAYj0HWLoEXjl950KanrlW20DpDRlxCzQF/BzSmfFrRrvFDJTMAwcC0g1BDKQ1Z5yp7OYhfr7DBHnDhc2RNH9elhMt9oyrnrCWReLGXI3OMYl/1KHUeaP5qAQhcQyJYUtO4hRXbr5kRLU5IfC8GAd6RRXXbnOOhpG+XaqRE1akcNjDjt3oCtyn/9rfMw/bjRhlA0g8PvhEngwwO7u1CgLqqe3Yi5fosrcElSoF/ws=");
			break;
		case "Zhao":
			createNPC(p, loc, otherLoc,
					"ewogICJ0aW1lc3RhbXAiIDogMTYwMTYxNjYyMjk1MSwKICAicHJvZmlsZUlkIiA6ICI5MWZlMTk2ODdjOTA0NjU2YWExZmMwNTk4NmRkM2ZlNyIsCiAgInByb2ZpbGVOYW1lIiA6ICJoaGphYnJpcyIsCiAgInNpZ25hdHVyZVJlcXVpcmVkIiA6IHRydWUsCiAgInRleHR1cmVzIiA6IHsKICAgICJTS0lOIiA6IHsKICAgICAgInVybCIgOiAiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS80NTdmYjBkOWEwMTkyMjk4OGNkN2ZlMzcxMGQ3ODkyZTQ2MDE2NGQ0YzRmY2QzOWY5MTc2NDBlNThlMjI1YzdjIgogICAgfQogIH0KfQ==",
					"jCEroFbzzlhYhONyOTQdj3DZYRj593SUeEy8E3jSD+3UmMWP162lc7zPrEgXteF6Vu3rMvPVJNk8am+JgzYaQ9YSrflyT1JChYCMKs06OXcSDuAuIYNhiuDcz1jk6FeSE9bHyqidKyfS/ZLoODiZWNg2iz6SKOaYhlW6uYQ36XrO6n/3upvi8UD4lnAoB5iuRzgJoiZIwfPyb67pDWT+FXzMWXphYj0E9wzvMzHCKB6Rd/3jZlmx6fEIDc23IqiljF4vpee3viF1EGqNhPOgWG71zvKex8Oi68fZo5lPjs+vTo4hrK1lLVieUz4PO/dVzzbToefq2jAI/0Gycrl2KJRXP9G61cWNkLNO8Jlhw1LGbbpf95e2ZOfvVOjKD9jHPdeRxeDnfnh4QXgTHS53HM6TtFL18+BTwxRTfEkrxe+iSIqJdtUGj6ZG+ELSz9fCuwRUEB2IIGWKLCtdBZbr0S7ru+BJ/1PUe44NAL+gG5aPDzTe0JD1LNoiw/vp+NptALQuv6sVKqgZYcSFowdUnFABDRfQ8lCg1f4xrzxBYRdnWBvtB+J/pz9h6mLeGjxGVLY3C8LioRLao/BF2MAKkHV/byUNP6YvWgK8ylIGwEILR7qPzfUh/uIctfZl90i8AYR9t5+UrHylodmhK4OMiDpWd81wcymWOd24YJr1IpY=");
			break;
		case "Chen":
			createNPC(p, loc, otherLoc,
					"eyJ0aW1lc3RhbXAiOjE1MTYxNTk3NzIyMDEsInByb2ZpbGVJZCI6IjcwOTU2NDU0NTJkOTRiYTI5YzcwZDFmYTY3YjhkYTQyIiwicHJvZmlsZU5hbWUiOiJIaWRkdXMiLCJzaWduYXR1cmVSZXF1aXJlZCI6dHJ1ZSwidGV4dHVyZXMiOnsiU0tJTiI6eyJ1cmwiOiJodHRwOi8vdGV4dHVyZXMubWluZWNyYWZ0Lm5ldC90ZXh0dXJlL2QzNzNkZWRjYTM5NjQ4ZGE4ZWQ3NmViYzdmYTY0YzQwY2Y2M2UzNjBlZWNkYzYzMTYyOTIyZTczYjFmNTM5NiJ9fX0=",
					"ydmcyuqxL4bDG/KQQz0MRGsk+YCzjMeUEOry1F4muiDgUK94Sy4epOS2bmxCWM3q12zRHH/nwSXMnvvFuu6foqDBtZ3rx6HhgvrxGzTO9KijGbB7R/fzCa8YosB4uXRywqpTkycfMv/jEQw8OxVv2m4q2KGxG3q8YrBNRvD/0ouityFJZE/ASns06AIAmKAom3r8F0qDDwRpZFwBGIw5UqcPVORi+dvKSvY2zQnV2/XRCwc48WtFJYz17HXpt6Mrvre0attexysHvrArpKnCuqPXkJKXsT0rL8XpgkryJ7YlfOym0G9zqa7rRRwzx0//l/v6VZCt4IyKj9g00szkEik67Ow8CSvi216GTgMKNdo+2n/rT9SnNuJZaeWs18YnuzXZGe7nZDozw/aOxTTCI5WARy32YE6p4gtT7sO5LRSBMe+5j+QKeMNnS3EVc5R6T2Xedt1E/Q576CCViEnZOpyKOu5J2oYvlAAvtltTgJIHot04o2fkG1sQYMqmNCw+2PPtfmAtURkEW7UbeGxlIssnpyrr/Gu1h8/QeSjEXdjsmjOCd2XLuHNghqQmBi++3wpMng4L881MaM1GI3ZfVCz1n5ShBHljILXpli1hfsYrhv10/6Hn51S8EsTrgb0X0WY1me9Vuzou3cdHMzwxTSdKlmx2MXY+wq+AqOTDjEw=");
			break;
		// 'None' falls back to a plain villager at each location.
		case "None":
			createEntity(EntityType.VILLAGER, loc, null);
			createEntity(EntityType.VILLAGER, otherLoc, null);
			break;
		}
	}

	/**
	 * Handles a click on a shopkeeper skin. If the player already holds the skin's permission, the
	 * choice is just saved. Otherwise, when the balance covers the configured price, the
	 * permission and economy commands run from the console, the choice is saved and the player is
	 * told; if not, the menu closes with an error.
	 */
	public static void haspermissionskin(Player p, String skinname) {
		Main plugin = Main.getPlugin(Main.class);
		// The price is read from ShopKeeperSkins.<name>.Price in the shopkeeper data file.
		// Bukkit's getInt returns 0 for a missing entry, and a price of 0 passes the balance
		// check.
		int price = plugin.shopkeeperdata.getConfig().getInt("ShopKeeperSkins." + skinname + ".Price");
		// The Vault Economy provider is looked up again on every call rather than cached.
		RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
		Economy econ = rsp.getProvider();
		// The balance is truncated to int before comparing, e.g. 99.9 coins becomes 99 and fails a
		// price of 100.
		int bal = (int) econ.getBalance(p.getName());
		// Whitespace is removed to form the permission node, e.g. 'King of Beds' needs
		// shopkeeperskin.KingofBeds. The menu builders form the node the same way.
		String permission = "shopkeeperskin." + skinname.replaceAll("\\s+", "");
		if (p.hasPermission(permission)) {

			try {
				// In the owned case, an SQLException from MySQL mode is printed and the success
				// message below is still sent.
				setShopKeeperSkin(p, skinname);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			p.sendMessage(util.color("&aSuccessfully set your Shopkeeper Skin to " + skinname));
			p.closeInventory();

		} else {

			// Purchase path: the permission command is dispatched before the economy command, both
			// as the console, and their results are not checked here.
			if (bal >= price) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
						permcmd.replace("{user}", p.getName()).replace("{permission}", permission));

				// The price is inserted as a plain integer string, e.g. 250 for a configured price
				// of 250.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
						ecocmd.replace("{user}", p.getName()).replace("{price}", String.valueOf(price)));
				p.sendMessage(util.color("&aYou successfully purchased " + skinname + " Shopkeeper skin"));
				p.closeInventory();
				// The choice is saved only after both commands are dispatched; a storage error is
				// printed and the success message still follows.
				try {
					setShopKeeperSkin(p, skinname);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				p.sendMessage(util.color("&aSuccessfully set your Shopkeeper Skin to " + skinname));
			} else {
				// Closes the menu before the error message, as both other branches also close it.
				p.closeInventory();
				p.sendMessage(util.color("&cYou do not have enough coins to purchase this!"));
			}

		}
	}

	/**
	 * The lore reflects three states: owned, affordable or unaffordable. The stored selection is
	 * read through getShopKeeperSkin, in the storage mode that spawnNPC reads.
	 */
	public static void CreateShopkeeperEGGitem(Player p, Inventory inv, String skinname, int slot, int data) {
		Main plugin = Main.getPlugin(Main.class);
		RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
		Economy econ = rsp.getProvider();
		// The permission node here is built the same way haspermissionskin builds it, so a skin
		// shown as owned is one that a click will only select.
		String perms = "shopkeeperskin." + skinname.replaceAll("\\s+", "");
		int price = plugin.shopkeeperdata.getConfig().getInt("ShopKeeperSkins." + skinname + ".Price");
		// Concatenated into the lore as is. When no choice is stored, Java string concatenation
		// shows the text 'null'.
		String selected = getShopKeeperSkin(p);
		if (p.hasPermission(perms)) {

			// Owned skins list no cost line, only the current selection and a select hint.
			inv.setItem(slot,
					spawnegg("§a" + skinname, (short) data, "", "§7Select " + skinname + " as your", "§7Shopkeeper.", "",
							"§7Currently Selected: §a" + selected, "", "§eClick to select."));

		} else {

			// The balance decides only the lore text here. The purchase check runs again in
			// haspermissionskin when the item is clicked.
			if (econ.getBalance(p) >= price) {
				inv.setItem(slot,
						spawnegg("§a" + skinname, (short) data, "", "§7Select " + skinname + " as your",
								"§7Shopkeeper.", "", "§7Cost: §6" + price, "§7Currently Selected: §a" + selected, "",
								"§aClick to purchase."));
			} else {
				inv.setItem(slot,
						spawnegg("§a" + skinname, (short) data, "", "§7Select " + skinname + " as your",
								"§7Shopkeeper.", "", "§7Cost: §6" + price, "§7Currently Selected: §a" + selected, "",
								"§cYou do not have enough coins", "§cto purchase this!"));
			}

		}

	}

	/**
	 * Builds a single legacy spawn egg with the given display name and the lore lines in the order
	 * given.
	 */
	public static ItemStack spawnegg(String name, short id, String... lore) {
		ItemStack item = new ItemStack(Material.MONSTER_EGG);
		ItemMeta meta = item.getItemMeta();
		// On legacy Material.MONSTER_EGG the durability value selects the mob the egg shows, so
		// callers pass that id as data.
		item.setDurability(id);
		meta.setDisplayName(name);
		// Arrays.asList wraps the varargs array; a call with no lore lines gives an empty lore
		// list.
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Builds a legacy player head (skull data value 3) whose texture comes from value, by
	 * attaching a GameProfile that carries a 'textures' property.
	 */
	public static ItemStack gethead(String value, String name, String... lore) {
		ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) head.getItemMeta();
		// A random UUID gives each head its own profile, and the profile name is empty.
		GameProfile profile = new GameProfile(UUID.randomUUID(), "");
		profile.getProperties().put("textures", new Property("textures", value));
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		try {
			// The profile is written into the meta's declared 'profile' field by reflection. This
			// depends on the runtime meta class declaring a field by exactly that name.
			Field profileField = meta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(meta, profile);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
		}
		// The meta is set back after the reflective write, since Bukkit's getItemMeta hands out a
		// copy rather than the item's own meta.
		head.setItemMeta(meta);
		return head;
	}

	/**
	 * Head-based counterpart of the egg builder, with a fourth state: when the saved choice equals
	 * skinname, the item shows SELECTED! before any ownership or balance check.
	 */
	public static void CreateShopkeeperNPCItem(Player p, Inventory inv, String skinname, int slot, String value) {
		Main plugin = Main.getPlugin(Main.class);
		RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
		Economy econ = rsp.getProvider();
		String selected = getShopKeeperSkin(p);
		int price = plugin.shopkeeperdata.getConfig().getInt("ShopKeeperSkins." + skinname + ".Price");
		String perms = "shopkeeperskin." + skinname.replaceAll("\\s+", "");

		// Objects.equals handles a null saved choice, which then falls through to the permission
		// check. Because this test comes first, the current skin shows SELECTED! even if its
		// permission has since been removed.
		if (Objects.equals(selected, skinname)) {

			inv.setItem(slot,
					gethead(value, "§a" + skinname, "", "§7Select " + skinname + " as your", "§7Shopkeeper.", "",
							"§7Currently Selected: §a" + selected, "", "§aSELECTED!"));

		} else if (p.hasPermission(perms)) {

			inv.setItem(slot,
					gethead(value, "§a" + skinname, "", "§7Select " + skinname + " as your", "§7Shopkeeper.", "",
							"§7Currently Selected: §a" + selected, "", "§eClick to select."));

		} else {

			// The balance decides only which lore is shown; the purchase itself is checked again
			// in haspermissionskin.
			if (econ.getBalance(p) >= price) {
				inv.setItem(slot, gethead(value, "§a" + skinname, "", "§7Select " + skinname + " as your",
						"§7Shopkeeper.", "", "§7Cost: §6" + price, "§7Currently Selected: §a" + selected, "",
						"§aClick to purchase."));
			} else {
				inv.setItem(slot, gethead(value, "§a" + skinname, "", "§7Select " + skinname + " as your",
						"§7Shopkeeper.", "", "§7Cost: §6" + price, "§7Currently Selected: §a" + selected, "",
						"§cYou do not have enough coins", "§cto purchase this!"));
			}
		}

	}

	/**
	 * Turns & colour codes into section-sign codes, e.g. '&aHi' becomes '§aHi'. An & not followed
	 * by a valid code character stays as it is.
	 */
	public static String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	/**
	 * Builds a chat component that shows s and displays st as hover text. Both strings accept &
	 * colour codes.
	 */
	public static TextComponent hoverablemsg(String s, String st) {
		TextComponent message = new TextComponent(ChatColor.translateAlternateColorCodes('&', s));
		message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
				new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', st)).create()));
		return message;
	}

	/**
	 * Looks up the running Main instance through Bukkit's plugin registry. The static command
	 * fields call this while the class is initialised.
	 */
	public static Main plugin() {
		return Main.getPlugin(Main.class);
	}

	/**
	 * Saves the death cry choice in MySQL or under '<name>.DeathCries' in the shop file, following
	 * the same MySQL.Enabled switch as getShopKeeperSkin. In MySQL mode an SQLException is passed
	 * on to the caller.
	 */
	public static void setDeathCries(Player p, String to) throws SQLException {
		Main plugin = Main.getPlugin(Main.class);
		if (plugin.getConfig().getBoolean("MySQL.Enabled")) {

			plugin().getDb().updateDeathcries(to, p);
		} else {
			// File mode sets the key in memory and then calls savecfg straight away, so every
			// selection is persisted through savecfg at once.
			plugin.shop.getConfig().set(p.getName() + ".DeathCries", to);
			// copyDefaults(true) makes Bukkit copy default values into the saved config, so
			// defaults are written along with the new key.
			plugin.shop.getConfig().options().copyDefaults(true);
			plugin.shop.savecfg();
		}
	}

	/**
	 * Same two-way storage as setDeathCries, using updateGlyphs in MySQL mode or the
	 * '<name>.Glyphs' key in file mode.
	 */
	public static void setGlyphs(Player p, String to) throws SQLException {
		Main plugin = Main.getPlugin(Main.class);
		if (plugin.getConfig().getBoolean("MySQL.Enabled")) {

			plugin().getDb().updateGlyphs(to, p);
		} else {
			plugin.shop.getConfig().set(p.getName() + ".Glyphs", to);
			plugin.shop.getConfig().options().copyDefaults(true);
			plugin.shop.savecfg();
		}
	}

	/**
	 * Same two-way storage, using updateSprays in MySQL mode or the '<name>.Sprays' key in file
	 * mode.
	 */
	public static void setSprays(Player p, String to) throws SQLException {
		Main plugin = Main.getPlugin(Main.class);
		if (plugin.getConfig().getBoolean("MySQL.Enabled")) {

			plugin().getDb().updateSprays(to, p);
		} else {
			plugin.shop.getConfig().set(p.getName() + ".Sprays", to);
			plugin.shop.getConfig().options().copyDefaults(true);
			plugin.shop.savecfg();
		}
	}

	/**
	 * Writer for the value that getShopKeeperSkin reads. The file key '<name>.ShopKeeperSkin' and
	 * the MySQL updateShopKeeperSkins call must stay in step with that reader, and the stored text
	 * must equal a spawnNPC case label to spawn anything.
	 */
	public static void setShopKeeperSkin(Player p, String to) throws SQLException {
		Main plugin = Main.getPlugin(Main.class);
		if (plugin.getConfig().getBoolean("MySQL.Enabled")) {

			plugin().getDb().updateShopKeeperSkins(to, p);
		} else {
			plugin.shop.getConfig().set(p.getName() + ".ShopKeeperSkin", to);
			plugin.shop.getConfig().options().copyDefaults(true);
			plugin.shop.savecfg();
		}
	}

	/**
	 * Same two-way storage, using updateKillMessages in MySQL mode or the '<name>.KillMessage' key
	 * in file mode.
	 */
	public static void setKillMessage(Player p, String to) throws SQLException {
		Main plugin = Main.getPlugin(Main.class);
		if (plugin.getConfig().getBoolean("MySQL.Enabled")) {

			plugin().getDb().updateKillMessages(to, p);
		} else {
			plugin.shop.getConfig().set(p.getName() + ".KillMessage", to);
			plugin.shop.getConfig().options().copyDefaults(true);
			plugin.shop.savecfg();
		}
	}

	/**
	 * Same two-way storage, using updateWoodskins in MySQL mode or the '<name>.WoodSkins' key in
	 * file mode.
	 */
	public static void setWoodSkins(Player p, String to) throws SQLException {
		Main plugin = Main.getPlugin(Main.class);
		if (plugin.getConfig().getBoolean("MySQL.Enabled")) {

			plugin().getDb().updateWoodskins(to, p);
		} else {
			plugin.shop.getConfig().set(p.getName() + ".WoodSkins", to);
			plugin.shop.getConfig().options().copyDefaults(true);
			plugin.shop.savecfg();
		}
	}

	/**
	 * Same two-way storage, using updateVictoryDances in MySQL mode or the '<name>.VictoryDances'
	 * key in file mode.
	 */
	public static void setVictoryDances(Player p, String to) throws SQLException {
		Main plugin = Main.getPlugin(Main.class);
		if (plugin.getConfig().getBoolean("MySQL.Enabled")) {

			plugin().getDb().updateVictoryDances(to, p);
		} else {
			plugin.shop.getConfig().set(p.getName() + ".VictoryDances", to);
			plugin.shop.getConfig().options().copyDefaults(true);
			plugin.shop.savecfg();
		}
	}

	/**
	 * Same two-way storage, using updateBedbreakeffects in MySQL mode or the
	 * '<name>.BedBreakEffects' key in file mode.
	 */
	public static void setBedBreakEffects(Player p, String to) throws SQLException {
		Main plugin = Main.getPlugin(Main.class);
		if (plugin.getConfig().getBoolean("MySQL.Enabled")) {

			plugin().getDb().updateBedbreakeffects(to, p);
		} else {
			plugin.shop.getConfig().set(p.getName() + ".BedBreakEffects", to);
			plugin.shop.getConfig().options().copyDefaults(true);
			plugin.shop.savecfg();
		}
	}

	/**
	 * Same two-way storage, using updateProjectileTrials in MySQL mode or the
	 * '<name>.ProjectileTrials' key in file mode. Readers must use this exact key spelling to find
	 * the value.
	 */
	public static void setProjectileTrials(Player p, String to) throws SQLException {
		Main plugin = Main.getPlugin(Main.class);
		if (plugin.getConfig().getBoolean("MySQL.Enabled")) {

			plugin().getDb().updateProjectileTrials(to, p);
		} else {
			plugin.shop.getConfig().set(p.getName() + ".ProjectileTrials", to);
			plugin.shop.getConfig().options().copyDefaults(true);
			plugin.shop.savecfg();
		}
	}

}
