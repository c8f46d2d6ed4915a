// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
  final String name;
  String displayName;
  public final Set<String> permissions = new HashSet<>();

  public Player(String name) { this.name = displayName = name; }
  public String getName() { return name; }
  public String getDisplayName() { return displayName; }
  public void setDisplayName(String displayName) { this.displayName = displayName; }
  /**
   * Only added nodes count, whereas Bukkit also grants ops and plugin.yml defaults.
   */
  public boolean hasPermission(String node) { return permissions.contains(node); }
  public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
