package fr.calmetix.warp.listeners;

import fr.calmetix.warp.Main;
import fr.calmetix.warp.inventory.Gui;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class clickInventoryListeners implements Listener {
	
	Main main;
	
	public clickInventoryListeners(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		
		Player player = (Player) event.getWhoClicked();

		// Clicking an item in the warp menu leaves it in place and runs /warp with that slot's
		// warp-tp name, as if the player had typed it.
		if (event.getCurrentItem() != null) {				
			if(event.getClickedInventory().equals(Gui.inv)) {	
				event.setCancelled(true);
				int nb = event.getSlot();
				String s = main.getConfig().getString("gui.slot-"+nb+".warp-tp");
				player.performCommand("warp "+s);	

				noItemGet(player);
				
			} 
		}
	}
	
	/**
	 * Opening a blank 9-slot inventory and closing it at once takes the player out of the menu.
	 */
	public void noItemGet(Player player) {
		Inventory inv = Bukkit.createInventory(null, 9, " ");

        player.openInventory(inv);
        player.closeInventory();
	}
}
