/*
 * Lets a player delete a named warp by removing its YAML file under the plugin's data folder, then
 * reports the result with a configured message. Every message comes from the plugin config, with &
 * turned into § colour codes and %player% and %warp% filled in. Names are resolved through
 * warpFile, which returns null for any path leaving the data folder.
 */
package fr.calmetix.warp.commands;

import fr.calmetix.warp.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDelWarp implements CommandExecutor {
		
		Main main;
		public CommandDelWarp(Main main) {
			this.main = main;
		}
		
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
			
			String prefix = main.getConfig().getString("prefix");
			// The & in the pattern has no special regex meaning, so every & becomes the § colour
			// marker Minecraft reads.
			prefix = prefix.replaceAll("&", "§");
			
			if(sender instanceof Player) {
				
				Player player = (Player) sender;
				
				if (args.length>=1) {
					
					String done = main.getConfig().getString("message.delwarp.done");
					done = done.replaceAll("&", "§");
					done = done.replaceAll("%player%", player.getName());
					done = done.replace("%warp%", args[0]);
					
					String noExist = main.getConfig().getString("message.delwarp.no-exist");
					noExist = noExist.replaceAll("&", "§");
					noExist = noExist.replaceAll("%player%", player.getName());
					noExist = noExist.replace("%warp%", args[0]);
					
					// A null file means the name resolved outside the data folder, for example
					// ../config, and it gets the same no-exist message as a missing warp.
					File file = warpFile(args[0]);
					if (file != null && file.exists()) {
						
						file.delete();
						
						player.sendMessage(prefix+" "+done);		
						
					}else {
						player.sendMessage(prefix+" "+noExist);
					}
				}else {
					
					String syntaxe = main.getConfig().getString("message.delwarp.command-syntaxe");
					syntaxe = syntaxe.replaceAll("&", "§");
					syntaxe = syntaxe.replaceAll("%player%", player.getName());
					syntaxe = syntaxe.replaceAll("%warp%", main.getConfig().getString("message.no-warp"));
					
					player.sendMessage(prefix+" "+syntaxe);		
					
				}
			
			}else {
				// Returning false makes Bukkit show the command's configured usage to a non-player
				// sender.
				return false;
			}
			
			
			return true;
		}
		
		private File warpFile(String name) {
			File base = new File(main.getDataFolder(), "data");
			File file = new File(base, name + ".yml");
			try {
				// Canonical paths resolve .. and links, and the trailing separator stops a sibling
				// folder such as data2 from passing the prefix test.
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
