// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
  final String name = (String) Server.current.description.get("name");
  final File dataFolder = new File("plugins", name);
  FileConfiguration config;

  public void onEnable() {}
  public void onDisable() {}
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

  public Logger getLogger()
  {
    return new Logger(name, null)
    {
      // Prints straight to standard output, whereas Bukkit's plugin logger passes records to the
      // server's logger.
      public void info(String message) { System.out.println("[" + name + "] " + message); }
    };
  }

  public Server getServer() { return Server.current; }

  public FileConfiguration getConfig()
  {
    if (config == null) config = new FileConfiguration(new File(dataFolder, "config.yml"), new Yaml().load(JavaPlugin.class.getResourceAsStream("/config.yml")));
    return config;
  }

  public void saveConfig()
  {
    dataFolder.mkdirs();
    getConfig().save();
  }
}
