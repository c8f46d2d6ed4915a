/*
 * Applies and advertises stored chat prefixes by reacting to Bukkit player events. On join it
 * rebuilds the player's display name from the static prefix map that main fills. When a sign is
 * created or right-clicked, "[Prefix]" signs are turned into pointers to the /prefix command. Chat
 * lines combine the player's faction name with that display name.
 */
package me.Bowling.DonatorPrefix;

import com.massivecraft.factions.entity.MPlayer;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventListener implements Listener
{
  /**
   * Plugin instance, used for colorize and for reading the sign-usage permission from the config.
   */
  main Plugin;
  
  public EventListener(main instance)
  {
    this.Plugin = instance;
  }
  
  @EventHandler
  public void prefix(PlayerJoinEvent e)
  {
    Player p=e.getPlayer();
    // Players with no stored prefix keep their default display name. Example: a stored "&6[VIP]"
    // for Steve gives "&6[VIP]&r Steve", and after colorizing the reset stops the prefix colour
    // before the name.
    if (main.prefix.containsKey(p.getName()))
      {
        p.setDisplayName(this.Plugin.colorize(main.prefix.get(p.getName()) + "&r " + p.getName()));
      }
  }
  
  @EventHandler
  public void SignChange(SignChangeEvent e)
    throws InterruptedException
  {
    Player p = e.getPlayer();
    // The match ignores case, so "[prefix]" also works. The header written below is the exact text
    // that onPlayerInteract later compares against.
    if (e.getLine(0).equalsIgnoreCase("[Prefix]"))
    {
      if (p.hasPermission("DonatorPrefix.signs.create"))
      {
        e.setLine(0, "§1[§bPrefix§1]");
        e.setLine(1, "§aChange your");
      }
      else
      {
        p.sendMessage(ChatColor.RED + "You do not have permission to create a donator prefix sign!");
      }
    }
  }
  
  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent e)
  {
    Player p = e.getPlayer();
    // The action is checked first, so getClickedBlock is only read when a block was actually
    // right-clicked.
    if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) && 
      ((e.getClickedBlock().getState() instanceof Sign)))
    {
      Sign s = (Sign)e.getClickedBlock().getState();
      if (s.getLine(0).equalsIgnoreCase("§1[§bPrefix§1]")) 
	  {
        // Unlike sign creation, this permission node is not fixed in code but read from the config
        // key Permissions.SignUsage.
        if (p.hasPermission(this.Plugin.getConfig().getString("Permissions.SignUsage"))) 
		{
          p.sendMessage(ChatColor.GREEN + "/prefix <new prefix>");
        }
	    else 
	    {
          p.sendMessage(ChatColor.RED + "You do not have permission to edit the signs!");
        }
      } 
    }
  }
  
  @EventHandler
  public void onPlayerChat(AsyncPlayerChatEvent e)
  {
    Player p = e.getPlayer();
    MPlayer mplayer = MPlayer.get(p);
    // The format is passed through String.format, so literal '%' is escaped and the message is referenced as %2$s
    e.setFormat(mplayer.getFactionName().replace("%", "%%") + " | " + p.getDisplayName().replace("%", "%%") + ChatColor.DARK_AQUA + "%2$s");
  }
}
