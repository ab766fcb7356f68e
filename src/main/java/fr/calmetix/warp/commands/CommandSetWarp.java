/*
 * Saves the player's current position as a named warp in data/<name>.yml, snapped to the block
 * centre and to one of four facings, then reports success or failure with configured messages.
 * Names that resolve outside the data folder get the fail message before any file is read or
 * written. Messages use the same & to § and placeholder substitution as the other warp commands,
 * and non-player senders get false.
 */
package fr.calmetix.warp.commands;

import fr.calmetix.warp.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CommandSetWarp implements CommandExecutor {
		
		Main main;
		public CommandSetWarp(Main main) {
			this.main = main;
		}
		
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
			
			String prefix = main.getConfig().getString("prefix");
			prefix = prefix.replaceAll("&", "§");
			
			if(sender instanceof Player) {
				
				Player player = (Player) sender;
				
				if (args.length>=1) {
					
					String done = main.getConfig().getString("message.setwarp.done");
					done = done.replaceAll("&", "§");
					done = done.replaceAll("%player%", player.getName());
					done = done.replace("%warp%", args[0]);
					
					String syntaxeFail = main.getConfig().getString("message.setwarp.fail");
					syntaxeFail = syntaxeFail.replaceAll("&", "§");
					syntaxeFail = syntaxeFail.replaceAll("%player%", player.getName());
					syntaxeFail = syntaxeFail.replace("%warp%", args[0]);
					
					File file = warpFile(args[0]);
					if (file == null) {
						player.sendMessage(prefix+" "+syntaxeFail);
						return true;
					}
					// For a name not yet saved this gives an empty configuration, and for an
					// existing warp its keys are overwritten below, so setwarp also moves a warp.
					YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
					
					Location loc = player.getLocation();
					double x = loc.getBlockX();
					double z = loc.getBlockZ();
					double locYaw = loc.getYaw();
					
					// Moves the block coordinate to the block's centre: 12 becomes 12.5 and
					// -3 becomes -2.5.
					x = x+0.5;
					z = z+0.5;
					
					// Snaps yaw to the nearest quarter turn: 170 or -150 give -180, -100 gives
					// -90, 30 gives 0 and 100 gives 90. At the edges -135 gives -90, -45 gives 0
					// and both 45 and 135 give 90.
					if (locYaw < -135 || locYaw > 135) {
						locYaw =-180;
						
					}else if(locYaw <-45) {
						locYaw = -90;
						
					}else if(locYaw <45) {
						locYaw = 0;
						
					} else {
						locYaw= 90;
					}
					 
					config.set("world", player.getLocation().getWorld().getName());
					config.set("x", x );
					// Y is kept as the whole block height without the half-block offset used for x
					// and z. Pitch is always saved as 0, so arrivals look level.
					config.set("y", player.getLocation().getBlockY());
					config.set("z", z);
					config.set("pitch", 0);
					config.set("yaw", locYaw);
				
					
					try {
								
						// The done message is sent only after save returns, and an IOException
						// sends the fail message instead.
						config.save(file);
						player.sendMessage(prefix+" "+done);				
						
					} catch (IOException e) {
						e.printStackTrace();
						player.sendMessage(prefix+" "+syntaxeFail);
					}	
				}else {
					
					// With no name given, %warp% is filled from message.no-warp, because there is
					// no argument to insert.
					String syntaxe = main.getConfig().getString("message.setwarp.command-syntaxe");
					syntaxe = syntaxe.replaceAll("&", "§");
					syntaxe = syntaxe.replaceAll("%player%", player.getName());
					syntaxe = syntaxe.replaceAll("%warp%", main.getConfig().getString("message.no-warp"));
					
					player.sendMessage(prefix+" "+syntaxe);	
								
				}
			
			}else {
				return false;
			}
			
			
			return true;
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
