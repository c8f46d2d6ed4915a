// Stand-in for Bukkit's Sign, a block holding four lines.
package org.bukkit.block;

public record Sign(String[] lines) implements Block
{
  public String getLine(int index) { return lines[index]; }
}
