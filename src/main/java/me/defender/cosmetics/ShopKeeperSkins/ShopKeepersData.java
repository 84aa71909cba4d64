/*
 * Keeps ShopKeeperSkins.yml in the plugin data folder as a lazily loaded YAML configuration, and
 * copies the jar's copy there at construction if the file is absent. getConfig loads the file on
 * first use through reloadcfg, which sets the jar's copy underneath it as defaults. savecfg writes
 * the in-memory state back to the same file.
 */
package me.defender.cosmetics.ShopKeeperSkins;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

import me.defender.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ShopKeepersData {
	private Main plugin;
	private FileConfiguration datacfg;
	private File cfgfile;
	public ShopKeepersData(Main plugin) {
		this.plugin = plugin;
		// The file is copied out before any load, so the first reloadcfg reads a real file rather
		// than producing an empty configuration.
		savedefaultcfg();
	}
	public void reloadcfg() {
		if(this.cfgfile == null) {
			this.cfgfile = new File(this.plugin.getDataFolder(), "ShopKeeperSkins.yml");
		}
		this.datacfg = YamlConfiguration.loadConfiguration(this.cfgfile);
		InputStream defaultStream = this.plugin.getResource("ShopKeeperSkins.yml");
		if(defaultStream != null) {
			@SuppressWarnings("deprecation")
			YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defaultStream));
			this.datacfg.setDefaults(defaultConfig);
		}
	}
	public FileConfiguration getConfig() {
		if(this.datacfg == null) {
			reloadcfg();
		}
		return this.datacfg;
	}
	public void savecfg() {
		// Saving does nothing until getConfig or reloadcfg has loaded the data, so edits must be
		// made through getConfig first.
		if((this.datacfg == null)||(this.cfgfile == null)) {
			return;
		}
		try {
			getConfig().save(this.cfgfile);
		}catch(IOException e) {
			this.plugin.getLogger().log(Level.SEVERE, "Could not save the data file! contact the dev!" + this.cfgfile, e);
		}
	}
	public void savedefaultcfg() {
		if(this.cfgfile == null) {
			this.cfgfile = new File(this.plugin.getDataFolder(),"ShopKeeperSkins.yml");
		}
		if(!this.cfgfile.exists()) {
			this.plugin.saveResource("ShopKeeperSkins.yml", false);
		}
	}
}
