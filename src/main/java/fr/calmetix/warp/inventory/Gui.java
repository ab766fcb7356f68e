/*
 * Builds one shared menu inventory from the plugin config and publishes it in the static field
 * inv, which the warp command opens and the click listener compares against. Each configured slot
 * gets an item with a display name and, optionally, a lore whose placeholders are filled from that
 * slot's warp file. An item is placed only when its warp file exists. Problems are printed to
 * standard output.
 */
package fr.calmetix.warp.inventory;

import fr.calmetix.warp.Main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Gui {
	
	private Main main;
	/**
	 * Static and replaced by each construction, so readers see the menu built last.
	 */
	public static Inventory inv;
	
	
	public Gui (Main main) {
		this.main = main;		
		
		int taille = main.getConfig().getInt("invSize");
		
		// A row count outside 1 to 6 falls back to 3 rows, 27 slots, keeping the size a multiple
		// of 9 no larger than 54.
		if (taille<1 || taille>6) {
			 taille = 3;
		}
		
		String name = main.getConfig().getString("guiName");
		name = name.replaceAll("&", "§");
		inv = Bukkit.createInventory(null, 9*taille,name);
		
		
		for (int i = 0; i < 9*taille; i++) {
			
			// Slots are keyed gui.slot-0 up to the last index of the inventory, so keys beyond the
			// inventory size are never read.
			if(main.getConfig().getString("gui.slot-"+i+".item")!=null) {
				
				ItemStack it;
				try {
				 // If the material lookup or the item construction throws, the slot shows bedrock
				 // instead of being dropped.
				 it = new ItemStack(Material.getMaterial(main.getConfig().getString("gui.slot-"+i+".item")));
				}catch(Exception e) {
					System.out.println("[Warps gui error] l'item au slot "+i+" '"+main.getConfig().getString("gui.slot-"+i+".item") +"' n'a pas une bonne ortographe");
					it = new ItemStack(Material.BEDROCK);
				}
				
				ArrayList<String> loreListe = new ArrayList<String>();
				boolean error=true;
				
				// A missing lore or a first lore line of "none" skips the lore entirely.
				if(!main.getConfig().getStringList("gui.slot-"+i+".lore").isEmpty() && !main.getConfig().getStringList("gui.slot-"+i+".lore").get(0).equalsIgnoreCase("none")) {
																						
					// A missing warp-tp key is concatenated as the text null, giving
					// data/null.yml.
					File file = new File(main.getDataFolder(), "data/" + main.getConfig().getString("gui.slot-"+i+".warp-tp")+ ".yml");
					
					if(file.exists()==false) {		
					
						System.out.println("[Warps gui error] Le warp "+main.getConfig().getString("gui.slot-"+i+".warp-tp")+ " n'existe pas. Slot numero: "+i);
					}else {
						for (String lore : main.getConfig().getStringList("gui.slot-"+i+".lore")) {
							lore = lore.replaceAll("&", "§");
							YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
							String world = config.getString("world");						
							String x = config.getString("x");
							String y = config.getString("y");
							String z = config.getString("z");
							String yaw= config.getString("yaw");
							String pitch= config.getString("pitch");
							
							// Values are inserted as the file stores them: x saved as 12.5 shows
							// as 12.5, and y shows as a whole number.
							lore = lore.replaceAll("%x%", x);
							lore = lore.replaceAll("%y%", y);
							lore = lore.replaceAll("%z%", z);
							lore = lore.replaceAll("%yaw%", yaw);
							lore = lore.replaceAll("%pitch%", pitch);
							lore = lore.replaceAll("%world%", world);
							
							loreListe.add(lore);						
						}			
						
					}
					// A missing warp file still leaves the item with an empty lore list here.
					ItemMeta im = it.getItemMeta();
					im.setLore(loreListe);
					it.setItemMeta(im);					
					
				}
				// Existence is checked again because the lore branch above is skipped when no lore
				// is configured.
				File file = new File(main.getDataFolder(), "data/" + main.getConfig().getString("gui.slot-"+i+".warp-tp")+ ".yml");
				
				if(file.exists()) {		
					error=false;
				}					
			
				ItemMeta im = it.getItemMeta();
				String nom = main.getConfig().getString("gui.slot-"+i+".nom");
				nom = nom.replaceAll("&", "§");
				im.setDisplayName(nom);
				it.setItemMeta(im);
				
				// Slots whose warp file is missing stay empty in the menu, even though their item
				// was built.
				if(error==false) {
					inv.setItem(i, it);					
				}			
			
			}					
		}			
		
	}

}
