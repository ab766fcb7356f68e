// Stand-in for the Bukkit server API: hands listeners to standin.Server.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import standin.Server;

public class PluginManager {

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		Server.listeners.add(listener);
	}
}
