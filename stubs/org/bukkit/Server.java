// Stand-in for a Minecraft server: runs the plug-in on actions read from standard input.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.massivecraft.factions.entity.MPlayer;

public class Server
{
  public static Server current;
  public final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
  final PluginManager pluginManager = new PluginManager();
  final Map<String, Player> players = new HashMap<>();
  JavaPlugin plugin;
  Block block = new Block() {};

  public PluginManager getPluginManager() { return pluginManager; }

  public static void main(String[] args) throws Exception
  {
    Server server = current = new Server();
    server.plugin = (JavaPlugin) Class.forName((String) server.description.get("main")).getConstructor().newInstance();
    server.plugin.onEnable();
    Scanner in = new Scanner(System.in);
    for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) server.run(line);
    server.plugin.onDisable();
  }

  void run(String line) throws Exception
  {
    String[] words = (line + "  ").split(" ", 3);
    String text = words[2].trim();
    Player player = words[0].equals("join") ? new Player(words[1]) : players.get(words[1]);
    if (!words[0].matches("join|perm|chat|sign|click"))
    {
      command(System.out::println, line);
    }
    else if (player == null)
    {
      System.out.println(words[1] + " is not online.");
    }
    else if (words[0].equals("chat") && text.startsWith("/"))
    {
      command(player, text.substring(1));
    }
    else switch (words[0])
    {
      case "join" ->
      {
        players.put(words[1], player);
        if (!text.isEmpty()) MPlayer.get(player).setFactionName(text);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        System.out.println(player.getDisplayName() + " joined the game");
      }
      case "perm" -> player.permissions.add(text);
      case "chat" ->
      {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
        pluginManager.callEvent(event);
        System.out.println(String.format(event.getFormat(), player.getDisplayName(), text));
      }
      case "sign" ->
      {
        String[] lines = {text, "", "", ""};
        pluginManager.callEvent(new SignChangeEvent(player, lines));
        block = new Sign(lines);
        System.out.println("Sign: " + String.join(" | ", lines));
      }
      // The clicked block is the last sign placed by anyone, not the block the player targets as
      // in Bukkit.
      default -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
    }
  }

  void command(CommandSender sender, String text)
  {
    String[] words = text.trim().split(" +");
    // Only the names under commands in plugin.yml are matched, whereas Bukkit also accepts their
    // aliases.
    for (String name : ((Map<String, Object>) description.get("commands")).keySet())
    {
      if (name.equalsIgnoreCase(words[0]))
      {
        // The boolean from onCommand is ignored, whereas Bukkit sends the plugin.yml usage text
        // when it is false.
        plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
        return;
      }
    }
    sender.sendMessage("Unknown command.");
  }
}
