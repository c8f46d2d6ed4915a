// Stand-in for Bukkit's Block: its state is itself.
package org.bukkit.block;

public interface Block
{
  default Object getState() { return this; }
}
