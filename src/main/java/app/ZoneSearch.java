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
    for (int i = 0; i < 30; i = i + 1)
    {
      if (GameMap.currentZoneId != i)
      {
        Char node = GameMap.findChar(13);
        if (node != null)
        {
          // Walks only when either axis is more than 22 from the player.
          if ((Math.abs(node.x - Char.myChar().x) > 22) || (Math.abs(node.y - Char.myChar().y) > 22)) {
            Char.moveTo(node.x, node.y);
          }
          Service.changeMap(GameMap.currentMapId, i, -1, -1);
          try
          {
            while (GameMap.currentZoneId != i) {
              Thread.sleep(1L);
            }
          }
          catch (InterruptedException ignored) {}
        }
      }
      for (int j = 0; j < GameMap.mobs.size(); j = j + 1)
      {
        Mob slot = (Mob)GameMap.mobs.elementAt(j);
        if ((slot.active) && (slot.hp > 0) && (slot.status != 0)) {
          // Returns from run itself, ending all remaining zones.
          return;
        }
      }
    }
  }
}
