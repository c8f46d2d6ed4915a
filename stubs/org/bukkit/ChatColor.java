// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor
{
  DARK_AQUA('3'), GOLD('6'), GREEN('a'), RED('c'), RESET('r');

  final char code;

  ChatColor(char code) { this.code = code; }
  public String toString() { return "§" + code; }

  public static String translateAlternateColorCodes(char alternate, String text)
  {
    // Keeps the code letter's case, whereas Bukkit lowercases it.
    return text.replaceAll("\\Q" + alternate + "\\E(?=[0-9a-fk-orA-FK-OR])", "§");
  }
}
