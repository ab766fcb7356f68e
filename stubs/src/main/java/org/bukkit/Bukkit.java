// Stand-in for the Bukkit server API: the server's static entry points, answered by standin.Server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(title, size);
	}

	public static World getWorld(String name) {
		return Server.world.getName().equals(name) ? Server.world : null;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
