// Stand-in for Factions' MPlayer: Wilderness when in no faction.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

public class MPlayer
{
  static final Map<Object, MPlayer> players = new HashMap<>();
  String factionName = "Wilderness";

  public static MPlayer get(Object player) { return players.computeIfAbsent(player, key -> new MPlayer()); }
  public String getFactionName() { return factionName; }
  /**
   * Setter found only in this stub, not in Factions' MPlayer.
   */
  public void setFactionName(String factionName) { this.factionName = factionName; }
}
