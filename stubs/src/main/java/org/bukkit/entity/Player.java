// Stand-in for the Bukkit server API: the one player of standin.Server, whose messages, teleports
// and inventories are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

import standin.Server;

public class Player implements CommandSender {

	private final String name;
	private Location location;
	private Inventory openInventory;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		System.out.println(name + " téléporté : " + location);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Gives the inventory itself, or null when none is open; Bukkit returns an InventoryView,
	 * which is never null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println(name + " ouvre : " + inventory);
	}

	public void closeInventory() {
		openInventory = null;
		System.out.println(name + " ferme l'inventaire");
	}

	public void performCommand(String command) {
		Server.dispatch(this, command);
	}
}
