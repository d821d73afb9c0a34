package app;

import game.Char;
import game.GameMap;
import game.Mob;

public final class ZoneSearch
  implements Runnable
{
  @Override
  public final void run()
  {
    // Tries zones 0 to 29 in order and stops at the first one holding a live mob.
    for (int i = 0; i < 30; i = i + 1)
    {
      if (GameMap.currentZoneId != i)
      {
        // If character 13 is not on the map, the zone is not changed, but the current zone's mobs
        // are still checked.
        Char keeper = GameMap.findChar(13);
        if (keeper != null)
        {
          // Walks only when either axis is more than 22 from the player.
          if ((Math.abs(keeper.x - Char.myChar().x) > 22) || (Math.abs(keeper.y - Char.myChar().y) > 22)) {
            Char.moveTo(keeper.x, keeper.y);
          }
          Service.changeMap(GameMap.currentMapId, i, -1, -1);
          try
          {
            // Busy-waits with no time limit until the server's answer sets the current zone.
            while (GameMap.currentZoneId != i) {
              Thread.sleep(1L);
            }
          }
          catch (InterruptedException ignored) {}
        }
      }
      for (int j = 0; j < GameMap.mobs.size(); j = j + 1)
      {
        Mob mob = (Mob)GameMap.mobs.elementAt(j);
        if ((mob.active) && (mob.hp > 0) && (mob.status != 0)) {
          // Returns from run itself, ending all remaining zones.
          return;
        }
      }
    }
  }
}
