/*
 * Plugin entry point that owns the shared prefix map and handles the /prefix and /DPrefix
 * commands. On enable it loads saved prefixes into the map before registering EventListener, so
 * join handling can see them, and on disable it writes them back. A successful /prefix sets the
 * sender's display name at once, stores the raw prefix text under the player's name, and rewrites
 * the whole save file.
 */
package me.Bowling.DonatorPrefix;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	FileConfiguration config;
	File cFile;
	
	/**
	 * Resolved against the server's working directory. This is the same folder that holds the
	 * prefixes.dat file that saver reads and writes.
	 */
	File file = new File("plugins/DonatorPrefix");
	
	/**
	 * Turns &-codes into section-sign colour codes, for example "&6" into gold.
	 */
	public String colorize(String input) {
	    return ChatColor.translateAlternateColorCodes('&', input);    
	}
	
	/**
	 * Keyed by player name. Values keep the & codes as typed and are only colorized when a display
	 * name is built.
	 */
	public static HashMap<String, String> prefix = new HashMap<>();
	Logger console =  getLogger();
	
	
  public void onEnable() 
  {
	
	this.console.info("DonatorPrefix has been enabled!");
	saver.loadPrefix();
	PluginManager pm = getServer().getPluginManager();
	pm.registerEvents(new EventListener(this), this);
		
	this.config =  this.getConfig();
	// Copies default values, such as the sign permission key, into the config so that saveConfig
	// writes them to disk.
	this.getConfig().options().copyDefaults(true);
	this.saveConfig();
	}
	
  public void onDisable() 
  {
	this.console.info("DonatorPrefix has been disabled!");
	saver.savePrefix();
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
  {
		Player p = sender instanceof Player ? (Player)sender : null;	  
		if(cmd.getName().equalsIgnoreCase("DPrefix"))
	    {
	      sender.sendMessage(ChatColor.GOLD + "Available commands:");
	      sender.sendMessage(ChatColor.GREEN + "/prefix");
	      sender.sendMessage(ChatColor.GREEN + "/prefix show");
	      sender.sendMessage(ChatColor.GREEN + "More commands to be added.");
	      return true;
	    }
	  if(cmd.getName().equalsIgnoreCase("Prefix"))      
	    {
		  if (args.length == 0) 
		  {
			  sender.sendMessage(ChatColor.GREEN + "Proper usage: /prefix <newprefix>");
			  return true;
		  }
		  if (args.length > 1) 
		  {
			  sender.sendMessage(ChatColor.GREEN + "Proper usage: /prefix <newprefix>");
			  return true;
		  }
		  // p is null for non-player senders. The argument checks run first, so the console still
		  // gets usage messages.
		  if (p == null) 
		  {
			  sender.sendMessage(ChatColor.RED + "The console cannot run this plugin.");
			  return true;
		  }
		  if(!p.hasPermission("DonatorPrefix.change")) 
		  {
			  p.sendMessage(ChatColor.RED + "No permission to change your prefix!");
			  return true;
		  }
		  // This check comes before any change is made, so "show" itself can never be stored as a
		  // prefix.
		  if (args[0].equalsIgnoreCase("show")) 
		  {
				sender.sendMessage(p.getDisplayName());
				return true;
		  }
			// Same shape as the name the join handler builds from the stored prefix, so the name
			// looks the same after a rejoin.
			p.setDisplayName(colorize(args[0] + " " + ChatColor.RESET + p.getName()));
			p.sendMessage(ChatColor.GREEN + "You successfully changed your prefix!");
		
		// The folder must exist before saving, because saver writes prefixes.dat inside it and
		// swallows any write error.
		if (!file.exists())
		{
		if (file.mkdir()) 
			{
	            console.info("Plugin directory has been created!");
	        } 
	        else 
	        {
	            console.info("Plugin directory failed to be created!");
	        }   
		}

			prefix.put(p.getName(), args[0]);
			saver.savePrefix();
	    }
	
	// Always returns true, so Bukkit never adds its own usage message for these commands.
	return true;
  }
}
