/*
 * Plug-in entry point: on enable it copies the bundled config.yml into the data folder if absent,
 * creates a Gui with the plug-in, binds warp, setwarp and delwarp to their executors and registers
 * the click listener.
 */
package fr.calmetix.warp;

import fr.calmetix.warp.commands.CommandDelWarp;
import fr.calmetix.warp.commands.CommandSetWarp;
import fr.calmetix.warp.commands.CommandWarp;
import fr.calmetix.warp.inventory.Gui;
import fr.calmetix.warp.listeners.clickInventoryListeners;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		new Gui(this);
		getCommand("warp").setExecutor(new CommandWarp(this));
		getCommand("setwarp").setExecutor(new CommandSetWarp(this));
		getCommand("delwarp").setExecutor(new CommandDelWarp(this));
		Bukkit.getPluginManager().registerEvents(new clickInventoryListeners(this), this);
	}

}
