/*
 * Runs a bot for the configured target players, as a state machine driven by the two static flags.
 * The loop calls compute() repeatedly. With neither flag set, it travels to the configured map and
 * zone, stands on the first world character's spot and sends request 11211 to each listed player
 * present. On map 110 it becomes registered and sends request 11212 from the same kind of spot. On
 * map 160 it becomes fighting, and after 59 s it attacks a listed player with the current skill.
 * Leaving map 160, or finding no listed player, clears both flags.
 */
package c;

public final class Worker extends Base
{
  @Override
  public final String toString() {
    return "Lôi win";
  }

  // Two-step state: first registered, then fighting
  private static boolean fighting;
  private static boolean registered;
  /**
   * Set when fighting starts, and each 59 s wait is measured from it.
   */
  private long phaseStartTime;
  private long lastFocusTime;
  /**
   * One timestamp shared by all names, so after a send in a pass every later match in that pass is
   * skipped.
   */
  private long lastRequestTime;
  /**
   * Also set after moving, so the first request goes out at least 3 s after arriving.
   */
  private long lastWaitRequestTime = 0L;

  static {
    Static.regClass(32);
    cinitclone();
  }

  public static void cinitclone() {
    registered = false;
    fighting = false;
  }

  @Override
  public final void compute() {
    // Going home takes priority, but on map 160 this only sleeps 500 ms per call.
    if (shouldGoHome()) {
      if (TileMap.mapId == 160) {
        try {
          Thread.sleep(500L);
        } catch (InterruptedException e) {}
      } else {
        Base.goHome(true);
      }
    } else if (!registered && !fighting) {
      if (TileMap.mapId == 110) {
        registered = true;
        fighting = false;
      } else if (TileMap.mapId == AutoConfig.targetMapId
          && TileMap.zoneId == AutoConfig.targetZoneId) {
        // Requests are sent only when standing exactly on this character's cx and cy; otherwise it
        // moves, sleeps 1 s and retries on the next call.
        Char anchor = World.getCharAt(0);
        if (Char.myChar().cx == anchor.cx && Char.myChar().cy == anchor.cy) {
          // Send a request to every listed player present, at most once per 5 s
          for (int i = 0; i < World.chars.size(); i++) {
            // The match is exact, so a space after a comma in the list stops that name matching.
            String[] names = Util.split(AutoConfig.targetNames, ",");
            for (int j = 0; j < names.length; j++) {
              Char c = (Char) World.chars.elementAt(i);
              if (names[j].equals(c.name)
                  && System.currentTimeMillis() - lastRequestTime >= 5000L) {
                World.resetMenu(0);
                World.openMenu(0, 3, 0);
                Service.getInstance().send((short) 11211, names[j]);
                Menu.close();
                lastRequestTime = System.currentTimeMillis();
              }
            }
          }
        } else {
          Char.moveTo(anchor.cx, anchor.cy);
          try {
            Thread.sleep(1000L);
          } catch (InterruptedException e) {}
        }
      } else if (TileMap.mapId != AutoConfig.targetMapId) {
        // On maps 160, 129 and 149 it does not travel; it waits 1 s and then exits the map.
        if (TileMap.mapId != 160 && TileMap.mapId != 129 && TileMap.mapId != 149) {
          travelTo(AutoConfig.targetMapId, AutoConfig.targetZoneId, -1, -1);
        } else {
          try {
            Thread.sleep(1000L);
          } catch (InterruptedException e) {}
          Base.exitMap();
        }
      } else {
        Base.changeZone(AutoConfig.targetZoneId);
      }
    } else if (registered && !fighting) {
      if (TileMap.mapId == 160) {
        phaseStartTime = System.currentTimeMillis();
        registered = true;
        fighting = true;
      } else if (TileMap.mapId == 110) {
        Char anchor = World.getCharAt(0);
        if (Char.myChar().cx == anchor.cx && Char.myChar().cy == anchor.cy) {
          // The sleep comes before the timestamp, so a send at T sets it to T+3 s, and the next
          // send is no earlier than T+6 s.
          if (System.currentTimeMillis() - lastWaitRequestTime >= 3000L) {
            World.resetMenu(0);
            World.openMenu(0, 1, 0);
            Service.getInstance().send((short) 11212, "1000");
            Menu.close();
            try {
              Thread.sleep(3000L);
            } catch (InterruptedException e) {}
            lastWaitRequestTime = System.currentTimeMillis();
          }
        } else {
          Char.moveTo(anchor.cx, anchor.cy);
          try {
            Thread.sleep(1000L);
          } catch (InterruptedException e) {}
          lastWaitRequestTime = System.currentTimeMillis();
        }
      }
    } else if (registered && fighting) {
      // Leaving map 160 returns to the idle state, which sends fresh requests.
      if (TileMap.mapId != 160) {
        registered = false;
        fighting = false;
        phaseStartTime = System.currentTimeMillis();
      } else if (System.currentTimeMillis() - phaseStartTime >= 59000L) {
        Char found = null;
        // The break only leaves the inner loop, so found ends as the last character in the list
        // that matches any name.
        for (int i = 0; i < World.chars.size(); i++) {
          String[] names = Util.split(AutoConfig.targetNames, ",");
          for (int j = 0; j < names.length; j++) {
            Char c = (Char) World.chars.elementAt(i);
            if (c.name.equals(names[j])) {
              found = c;
              break;
            }
          }
        }
        if (found == null) {
          registered = false;
          fighting = false;
          phaseStartTime = System.currentTimeMillis();
        } else if (Base.currentSkill != null && found.hp > 0) {
          Skill skill = Base.currentSkill;
          Char me = Char.myChar();
          // Type 2 skills are used without targets; all other types are sent as an attack on found
          // alone.
          if (skill.template.type == 2) {
            Service.getInstance().selectSkill(skill.template.id);
            Service.getInstance().sendUseSkill();
          } else {
            // Re-focus the target when it is out of the skill's range
            if ((skill.template.type == 1 || skill.template.type == 3)
                && (MathUtil.abs(me.cx - found.cx) > skill.dx + 30
                    || MathUtil.abs(me.cy - found.cy) > skill.dy + 30)
                && System.currentTimeMillis() - lastFocusTime > 1500L) {
              Base.focusChar(found);
              lastFocusTime = System.currentTimeMillis();
            }
            Base.mobTargets.removeAllElements();
            Base.charTargets.removeAllElements();
            Base.charTargets.addElement(found);
            Service.getInstance().selectSkill(skill.template.id);
            Service.getInstance().attack(Base.mobTargets, Base.charTargets, 2);
          }
          // Example: a coolDown of 1000 needs 1050 ms since lastTimeUse; the attack at 146 is sent
          // on every call regardless.
          if (System.currentTimeMillis() - skill.lastTimeUse >= skill.coolDown + 50L) {
            skill.lastTimeUse = System.currentTimeMillis();
            skill.inUse = true;
            if (!Util.skillLocked) {
              me.useSkill(World.skillKeys[skill.template.id], 0);
            }
          }
          lastAttackTime = System.currentTimeMillis();
        }
      }
    }
  }

  public final void reset() {
    // Stops the worker, then clears the flags; clears() clears them without stopping.
    super.stop();
    registered = false;
    fighting = false;
  }

  public static void clears() {
    fighting = false;
    registered = false;
  }
}
