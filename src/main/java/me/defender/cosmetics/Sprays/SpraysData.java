/*
 * Manages a YAML data file under a configurable name, Sprays.yml unless another name is given.
 * Each constructor records the plugin and the name, then copies the jar's file into the data
 * folder if it is missing there. From then on getConfig, reloadcfg and savecfg all act on that one
 * file.
 */
package me.defender.cosmetics.Sprays;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

import me.defender.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds Sprays.yml (or the data file named) from the plugin data folder, and the copy in the jar
 * supplies any key the file lacks.
 */
public class SpraysData {
	private Main plugin;
	private FileConfiguration datacfg;
	private File cfgfile;
	/**
	 * This is the default used by the one-argument constructor, and the two-argument constructor
	 * replaces it.
	 */
	private String name = "Sprays.yml";
	public SpraysData(Main plugin, String name) {
		this.plugin = plugin;
		// The name must be set before savedefaultcfg runs, since both the data-folder file and the
		// jar resource are resolved from it.
		this.name = name;
		savedefaultcfg();
	}
	public SpraysData(Main plugin) {
		this.plugin = plugin;
		savedefaultcfg();
	}
	public void reloadcfg() {
		if(this.cfgfile == null) {
			// cfgfile is resolved from name only once and then kept, so every later reload and
			// save uses that same path.
			this.cfgfile = new File(this.plugin.getDataFolder(), this.name);
		}
		this.datacfg = YamlConfiguration.loadConfiguration(this.cfgfile);
		InputStream defaultStream = this.plugin.getResource(this.name);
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
		// Nothing is written until getConfig or reloadcfg has loaded the data.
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
			this.cfgfile = new File(this.plugin.getDataFolder(),this.name);
		}
		if(!this.cfgfile.exists()) {
			// Passing false keeps an existing file, so the copy is made only when the file is
			// missing and edits on disk survive restarts.
			this.plugin.saveResource(this.name, false);
		}
	}
}
