/*
 * Bukkit plugin entry class that, on enable, requires a Vault economy provider. It then writes
 * default deity settings to deities.yml and default per-deity power and follower entries to
 * followers.yml, but only when those files are absent. Finally it hands one Cmds instance to the
 * server as both event listener and executor of the deity command. The two YAML configurations are
 * loaded when the plugin object is constructed and are held in package-private fields together
 * with econ, so classes in this package can reach them, and savedFile and savefFile write the
 * in-memory state back to disk.
 */
package com.renmerex.deities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Deities extends JavaPlugin {

	// Declare config files
	File dFile = new File(getDataFolder(), "deities.yml");
	/**
	 * Loaded at construction, before onEnable checks whether the file exists, so when deities.yml
	 * is absent the defaults added below become its content.
	 */
	FileConfiguration dLog = YamlConfiguration.loadConfiguration(dFile);
	File fFile = new File(getDataFolder(), "followers.yml");
	FileConfiguration fLog = YamlConfiguration.loadConfiguration(fFile);

	// Link to economy
	public Economy econ = null;

	@Override
	public void onEnable() {
		// Check for Vault
		if (!setupEconomy()) {
			// Returning right after disabling skips the config setup and command registration
			// below, so the plugin does not carry on without an economy provider.
			getLogger().severe(String.format("[%s] - Disabled - Vault.jar not found.", getDescription().getName()));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		//Creates deities config if one does not exist
		if (!dFile.exists()) {
			// Defaults are written only when the file does not exist; an existing deities.yml is
			// left as it is, and keys missing from it are not filled in here.
			dLog.addDefault("Cooldown.pray", 120);
			dLog.addDefault("Cooldown.curse", 1440);
			dLog.addDefault("Cooldown.blessing", 60);
			dLog.addDefault("Power.fromFollower", 5);
			dLog.addDefault("Power.fromPrayer", 1);
			dLog.addDefault("Power.fromCurse", -1);

			// Zeus' defaults, example of items and effects:
			List<String> zeusP1item = new ArrayList<String>(1);
			// Item and effect entries are comma-separated strings, such as "297,3" with two fields
			// and "SPEED,120,1" with an effect name followed by two numbers.
			zeusP1item.add("297,3");
			zeusP1item.add("50,8");
			List<String> zeusP1effect = new ArrayList<String>(1);
			zeusP1effect.add("SPEED,120,1");
			zeusP1effect.add("FAST_DIGGING,120,2");
			List<String> zeusP2item = new ArrayList<String>(1);
			zeusP2item.add("265,4");
			List<String> zeusP2effect = new ArrayList<String>(1);
			zeusP2effect.add("DAMAGE_RESISTANCE,300,2");
			List<String> zeusP3item = new ArrayList<String>(1);
			zeusP3item.add("264,8");
			List<String> zeusP3effect = new ArrayList<String>(1);
			zeusP3effect.add("REGENERATION,30,1");
			dLog.addDefault("Zeus.altarBlockTop", 138);
			dLog.addDefault("Zeus.altarBlockBottom", 41);
			dLog.addDefault("Zeus.Phase1.blessing.requiredPower", 0);
			dLog.addDefault("Zeus.Phase1.blessing.items", zeusP1item);
			dLog.addDefault("Zeus.Phase1.blessing.gold", 100.25);
			dLog.addDefault("Zeus.Phase1.blessing.effect", zeusP1effect);			
			dLog.addDefault("Zeus.Phase2.blessing.requiredPower", 100);
			dLog.addDefault("Zeus.Phase2.blessing.items", zeusP2item);
			dLog.addDefault("Zeus.Phase2.blessing.gold", 500);
			dLog.addDefault("Zeus.Phase2.blessing.effect", zeusP2effect);			
			dLog.addDefault("Zeus.Phase3.blessing.requiredPower", 300);
			dLog.addDefault("Zeus.Phase3.blessing.items", zeusP3item);
			dLog.addDefault("Zeus.Phase3.blessing.gold", 5000);
			dLog.addDefault("Zeus.Phase3.blessing.effect", zeusP3effect);	
			
			// Poseidon's defaults (empty):
			dLog.addDefault("Poseidon.altarBlockTop", 138);
			dLog.addDefault("Poseidon.altarBlockBottom", 57);
			dLog.addDefault("Poseidon.Phase1.blessing.requiredPower", 0);
			// Poseidon and Hades store items and effect as empty strings, while Zeus stores them
			// as lists of strings.
			dLog.addDefault("Poseidon.Phase1.blessing.items", "");
			dLog.addDefault("Poseidon.Phase1.blessing.gold", 0);
			dLog.addDefault("Poseidon.Phase1.blessing.effect", "");		
			dLog.addDefault("Poseidon.Phase2.blessing.requiredPower", 0);
			dLog.addDefault("Poseidon.Phase2.blessing.items", "");
			dLog.addDefault("Poseidon.Phase2.blessing.gold", 0);
			dLog.addDefault("Poseidon.Phase2.blessing.effect", "");		
			dLog.addDefault("Poseidon.Phase3.blessing.requiredPower", 0);
			dLog.addDefault("Poseidon.Phase3.blessing.items", "");
			dLog.addDefault("Poseidon.Phase3.blessing.gold", 0);
			dLog.addDefault("Poseidon.Phase3.blessing.effect", "");		
			

			// Hades' defaults (empty):
			dLog.addDefault("Hades.altarBlockTop", 138);
			dLog.addDefault("Hades.altarBlockBottom", 49);
			dLog.addDefault("Hades.Phase1.blessing.requiredPower", 0);
			dLog.addDefault("Hades.Phase1.blessing.items", "");
			dLog.addDefault("Hades.Phase1.blessing.gold", 0);
			dLog.addDefault("Hades.Phase1.blessing.effect", "");		
			dLog.addDefault("Hades.Phase2.blessing.requiredPower", 0);
			dLog.addDefault("Hades.Phase2.blessing.items", "");
			dLog.addDefault("Hades.Phase2.blessing.gold", 0);
			dLog.addDefault("Hades.Phase2.blessing.effect", "");		
			dLog.addDefault("Hades.Phase3.blessing.requiredPower", 0);
			dLog.addDefault("Hades.Phase3.blessing.items", "");
			dLog.addDefault("Hades.Phase3.blessing.gold", 0);
			dLog.addDefault("Hades.Phase3.blessing.effect", "");		
			
			// Ensures that the defaults will be applied appropriately.
			dLog.options().copyDefaults(true);
			savedFile();
		}
		// Creates followers config if one does not exist
		if (!fFile.exists()) {
			fLog.addDefault("Zeus.power", 0);
			fLog.addDefault("Zeus.followers", "");
			fLog.addDefault("Poseidon.power", 0);
			fLog.addDefault("Poseidon.followers", "");
			fLog.addDefault("Hades.power", 0);
			fLog.addDefault("Hades.followers", "");
			fLog.options().copyDefaults(true);
			savefFile();
		}

		// registers the events and the command executor to the Cmds class
		PluginManager pm = getServer().getPluginManager();
		// A single Cmds object, given this plugin instance, receives both server events and /deity
		// commands.
		Cmds cmds = new Cmds(this);
		pm.registerEvents(cmds, this);
		getCommand("deity").setExecutor(cmds);

	}

	/**
	 * Returns true only when the Vault plugin is loaded, an Economy service is registered and its
	 * provider is non-null; econ is assigned only once a registration has been found.
	 */
	private boolean setupEconomy() {
		// Checks if vault is there
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}

		// The Vault plugin being present does not mean an economy has registered with it, hence
		// the separate null check on the registration.
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		if (econ != null)
			return true;
		else
			return false;
	}

	/**
	 * Writes dLog to deities.yml; an IOException is printed and swallowed, so the caller carries
	 * on and the changes exist only in memory.
	 */
	public void savedFile() {
		try {
			dLog.save(dFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes fLog to followers.yml, with the same print-and-continue handling of an IOException.
	 */
	public void savefFile() {
		try {
			fLog.save(fFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
