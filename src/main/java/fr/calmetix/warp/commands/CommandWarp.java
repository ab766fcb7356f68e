/*
 * Teleports a player to a warp read from data/<name>.yml, or opens the shared warp menu when no
 * name is given. A missing warp, or a name that resolves outside the data folder, gets the
 * configured no-exist message. Console senders get a configured message printed to standard output
 * and a false result. The menu is the static Gui.inv, which Gui's constructor must have built
 * before this runs.
 */
package fr.calmetix.warp.commands;

import fr.calmetix.warp.Main;
import fr.calmetix.warp.inventory.Gui;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CommandWarp implements CommandExecutor  {

	Main main;
	
	public CommandWarp(Main main) {
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			String prefix = main.getConfig().getString("prefix");
			prefix = prefix.replaceAll("&", "§");
			
			Player player = (Player) sender;
			
			if (args.length==0) {
				// The same inventory object is opened for every player, so they all see one shared
				// menu.
				player.openInventory(Gui.inv);
				return true;
			}
			
			
			File file = warpFile(args[0]);
			
			if(file == null || file.exists()==false) {
								
				String noExist = main.getConfig().getString("message.warp.no-exist");
				noExist = noExist.replaceAll("&", "§");
				noExist = noExist.replaceAll("%player%", player.getName());
				noExist = noExist.replace("%warp%", args[0]);
				
				player.sendMessage(prefix+" "+noExist);
				
			}else {
				
				String done = main.getConfig().getString("message.warp.done");
				done = done.replaceAll("&", "§");
				done = done.replaceAll("%player%", player.getName());
				done = done.replace("%warp%", args[0]);
				
				YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
				
				String world = config.getString("world");						
				double x = config.getDouble("x");
				double y = config.getDouble("y");
				double z = config.getDouble("z");
				// Keys absent from the file read as 0. Pitch and yaw are narrowed to float because
				// Location takes them as floats.
				float pitch= (float) config.getDouble("pitch");
				float yaw= (float) config.getDouble("yaw");
				
				// Location takes yaw before pitch, the reverse of the order they were read in.
				player.teleport(new Location(Bukkit.getWorld(world),x,y,z,yaw,pitch));
				player.sendMessage(prefix+" "+done);
								
			}
			return true;
								
		}else {
			
			String prefix = main.getConfig().getString("prefix");
			prefix = prefix.replaceAll("&", "§");
			
			String console = main.getConfig().getString("message.warp.console-message");
			console = console.replaceAll("&", "§");
			// There is no player or warp here, so the placeholders are filled from
			// message.no-player and message.no-warp.
			console = console.replaceAll("%player%", main.getConfig().getString("message.no-player"));
			console = console.replaceAll("%warp%", main.getConfig().getString("message.no-warp"));
			
			System.out.println(prefix+" "+console);
		}
	
		// Only the console branch reaches this point, because the player branch returns true
		// earlier.
		return false;	
	}
	
	private File warpFile(String name) {
		File base = new File(main.getDataFolder(), "data");
		File file = new File(base, name + ".yml");
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			if (file.getCanonicalPath().startsWith(basePath)) {
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
