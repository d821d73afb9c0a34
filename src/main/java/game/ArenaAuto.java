/*
 * Runs a repeating three-stage loop driven by onTick and two static flags. In the first stage it
 * travels to the configured map and zone, stands on the waypoint and sends command 11211 for
 * listed names. In the second stage, on map 110, it repeatedly sends command 11212. In the third
 * stage, on map 160, it waits 59 seconds and then attacks a listed character with the selected
 * skill. setValues fills the map, zone and name list that every stage reads, and stopTask, clears
 * and cinitclone return the loop to its first stage.
 */
package game;

import app.AutoConfig;
import app.BaseTask;
import app.Service;
import app.Static;
import i.MathUtil;

public final class ArenaAuto extends BaseTask {
    /**
     * With confirmPending this selects the stage: both false is travel, only confirmPending is the
     * map-110 stage, and both true is the map-160 stage. The shown code never sets this flag to
     * true on its own.
     */
    private static boolean ignoreBackKeyWhileBusy = false;
    private static boolean confirmPending = false;

    /**
     * Stamped on entering map 160 and on each reset; the third stage waits 59 seconds from it.
     */
    private long lastActionTimeA;
    /**
     * Last move toward the target, which limits such moves to one per 1.5 seconds.
     */
    private long lastActionTimeB;
    /**
     * Last 11211 command, shared by every name.
     */
    private long lastActionTimeC;
    /**
     * Last 11212 command, or the end of the last walk to the map-110 waypoint.
     */
    private long lastActionTimeD = 0;
    private long lastTickTime;

    static {
        Static.regClass(32);
        cinitclone();
    }

    @Override
    public final String toString() {
        return "Lôi win";
    }

    public static void cinitclone() {
        confirmPending = false;
        ignoreBackKeyWhileBusy = false;
    }

    /** The map, zone and names (comma-separated) as the text box shows them. */
    public static String values() {
        return AutoConfig.mapId + " " + AutoConfig.zoneId + " " + AutoConfig.targetNames;
    }

    /** The map, zone and names typed in that order, space-separated (the names may be left out). */
    public static void setValues(String text) {
        // For example, "21 3 A,B" sets map 21, zone 3 and names "A,B".
        String[] values = Utils.splitString(text, " ");
        try {
            AutoConfig.mapId = Integer.parseInt(values[0]);
            AutoConfig.zoneId = Integer.parseInt(values[1]);
            AutoConfig.targetNames = values[2];
        } catch (ArrayIndexOutOfBoundsException e) {
            // a short line: what it leaves out keeps the value it had
        } catch (NumberFormatException e) {
            // a value that is not a number: it and what follows keep the value they had
        }
    }

    @Override
    public final void onTick() {
        if (isWaiting()) {
            // While waiting, the task only sleeps on map 160; on any other map it sets the waiting
            // flag again.
            if (GameMap.currentMapId == 160) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {}
            } else {
                BaseTask.setWaiting(true);
            }
        } else if (!confirmPending && !ignoreBackKeyWhileBusy) {
            if (GameMap.currentMapId == 110) {
                confirmPending = true;
                ignoreBackKeyWhileBusy = false;
            } else if (GameMap.currentMapId == AutoConfig.mapId && GameMap.currentZoneId == AutoConfig.zoneId) {
                Char waypoint = GameMap.findChar(0);
                // The position must match the waypoint exactly; any difference triggers another
                // walk and a one-second pause.
                if (Char.myChar().x == waypoint.x && Char.myChar().y == waypoint.y) {
                    // Send the command for every listed name that is present, at most once per 5 seconds.
                    for (int i = 0; i < GameMap.chars.size(); i++) {
                        String[] names = Utils.splitString(AutoConfig.targetNames, ",");
                        for (int j = 0; j < names.length; j++) {
                            Char c = (Char) GameMap.chars.elementAt(i);
                            // The timer is shared, so when two listed names are present on one
                            // tick, only the first match in chars order gets the command; the next
                            // one waits five seconds.
                            if (names[j].equals(c.name) && System.currentTimeMillis() - lastActionTimeC >= 5000L) {
                                Service.getInstance().sendCommand((short) 11211, names[j]);
                                Game.closePopup();
                                lastActionTimeC = System.currentTimeMillis();
                            }
                        }
                    }
                } else {
                    Char.moveTo(waypoint.x, waypoint.y);
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {}
                }
            } else if (GameMap.currentMapId != AutoConfig.mapId) {
                // From any other map it travels directly, except from maps 160, 129 and 149, which
                // it leaves first.
                if (GameMap.currentMapId != 160 && GameMap.currentMapId != 129 && GameMap.currentMapId != 149) {
                    goToMap(AutoConfig.mapId, AutoConfig.zoneId, -1, -1);
                } else {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {}
                    // Map -1: leave the arena map.
                    Service.changeMap(-1, -1, -1, -1);
                }
            } else {
                // Right map but wrong zone.
                goToMap(AutoConfig.mapId, AutoConfig.zoneId, -1, -1);
            }
        } else if (confirmPending && !ignoreBackKeyWhileBusy) {
            // Reaching map 160 starts the 59-second wait and moves the loop to the third stage.
            if (GameMap.currentMapId == 160) {
                lastActionTimeA = System.currentTimeMillis();
                confirmPending = true;
                ignoreBackKeyWhileBusy = true;
            } else if (GameMap.currentMapId == 110) {
                Char waypoint = GameMap.findChar(0);
                if (Char.myChar().x == waypoint.x && Char.myChar().y == waypoint.y) {
                    // D is stamped after the 3-second sleep, so sends start at least 6 seconds
                    // apart. A send at t sleeps until t+3 and stamps D there, so the next send
                    // comes at t+6.
                    if (System.currentTimeMillis() - lastActionTimeD >= 3000L) {
                        Service.getInstance().sendCommand((short) 11212, "1000");
                        Game.closePopup();
                        try {
                            Thread.sleep(3000L);
                        } catch (InterruptedException e) {}
                        lastActionTimeD = System.currentTimeMillis();
                    }
                } else {
                    Char.moveTo(waypoint.x, waypoint.y);
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {}
                    // A send also waits 3 seconds after the last walk finishes.
                    lastActionTimeD = System.currentTimeMillis();
                }
            }
        } else if (confirmPending && ignoreBackKeyWhileBusy) {
            // Leaving map 160 at any point returns the loop to the travel stage.
            if (GameMap.currentMapId != 160) {
                confirmPending = false;
                ignoreBackKeyWhileBusy = false;
                lastActionTimeA = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastActionTimeA >= 59000L) {
                Char target = null;
                for (int i = 0; i < GameMap.chars.size(); i++) {
                    String[] names = Utils.splitString(AutoConfig.targetNames, ",");
                    for (int j = 0; j < names.length; j++) {
                        Char c = (Char) GameMap.chars.elementAt(i);
                        // The break leaves only the inner loop; the outer loop keeps scanning, so
                        // the last listed character in GameMap.chars becomes the target.
                        if (c.name.equals(names[j])) {
                            target = c;
                            break;
                        }
                    }
                }
                // If no listed character is present, the loop returns to the travel stage.
                if (target == null) {
                    confirmPending = false;
                    ignoreBackKeyWhileBusy = false;
                    lastActionTimeA = System.currentTimeMillis();
                } else if (BaseTask.selectedSkill != null && target.hp > 0) {
                    FrameTimer skill = BaseTask.selectedSkill;
                    Char me = Char.myChar();
                    // Type 2 skills are used as a buff without a target.
                    if (skill.definition.type == 2) {
                        Service.getInstance().selectSkill(skill.definition.id);
                        Service.getInstance().useBuff();
                    } else {
                        // Move closer when the target is out of the skill's range.
                        if ((skill.definition.type == 1 || skill.definition.type == 3)
                                && (MathUtil.absValue(me.x - target.x) > skill.primaryValue + 30
                                        || MathUtil.absValue(me.y - target.y) > skill.secondaryValue + 30)
                                && System.currentTimeMillis() - lastActionTimeB > 1500L) {
                            Char.moveTo(target.x, target.y);
                            lastActionTimeB = System.currentTimeMillis();
                        }
                        // These lists belong to BaseTask, so they are cleared first and the attack
                        // carries only this one character.
                        BaseTask.targetMobs.removeAllElements();
                        BaseTask.targetChars.removeAllElements();
                        BaseTask.targetChars.addElement(target);
                        Service.getInstance().selectSkill(skill.definition.id);
                        Service.getInstance().sendAttack(BaseTask.targetMobs, BaseTask.targetChars, 2);
                    }
                    // The attack is sent even if the skill is still cooling down. This check only
                    // restarts the skill's timer once cooldown plus 50 ms has passed. For example,
                    // with a 1000 ms cooldown the timer restarts after 1050 ms.
                    if (System.currentTimeMillis() - skill.startTime >= skill.cooldown + 50L) {
                        skill.startTime = System.currentTimeMillis();
                        skill.blinking = true;
                    }
                    lastTickTime = System.currentTimeMillis();
                }
            }
        }
    }

    public final void stopTask() {
        super.stopTask();
        // Resetting the flags makes the next start begin with the travel stage.
        confirmPending = false;
        ignoreBackKeyWhileBusy = false;
    }

    public static void clears() {
        // This is the same reset as cinitclone.
        ignoreBackKeyWhileBusy = false;
        confirmPending = false;
    }
}
