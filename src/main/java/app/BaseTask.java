package app;

import java.util.Vector;

import game.Char;
import game.GameMap;
import net.Connection;

/**
 * The autos' base: every auto the autos menu lists extends it, and its toString() is the auto's
 * label. AutoManager calls reset() when the auto starts, onTick() over and over on a thread of
 * its own while the auto is current and the autos are switched on (isActive()), and stopTask()
 * when it stops. The quest path: canRun(quest) says whether the auto may start, isFinished(quest)
 * whether the quest is done, and run(quest, map, npc) takes one step of it; the quest is the
 * player's character (Char.myChar()). goToMap, setWaypoint and walkTo move the player.
 */
public class BaseTask {
    /** The autos' switch: off, the current auto stops after its tick. */
    private static boolean active;

    /** Targets and skill the fighting autos share. */
    public static Vector targetMobs = new Vector();
    public static Vector targetChars = new Vector();
    public static Object selectedSkill;

    /** What the autos last looked up, shared by every auto (cleared by the autos' clears()). */
    public static Object currentTarget;
    public static Object currentMap;
    public static Object currentLevelInfo;
    public static Object currentZone;
    public static Object currentNpc;
    public static Object currentItem;
    public static Object currentPath;

    /** The auto's kind, as its constructor gives it (0 when it gives none). */
    protected byte kind;
    /** The step the auto is at; -1 before the first. */
    protected int index;
    /** The waypoint the next walkTo heads for; -1 for none. */
    protected int waypoint;

    public BaseTask() {
    }

    public BaseTask(int kind) {
        this.kind = (byte) kind;
    }

    /** Puts the auto at its start. */
    public void init() {
        index = -1;
        waypoint = -1;
    }

    /** Start hook: runs when the auto becomes current. */
    public void reset() {
        init();
    }

    /** Stop hook: runs when the auto stops being current. */
    public void stopTask() {
        index = -1;
    }

    /** One tick of the auto; AutoManager calls it again after each. */
    public void onTick() {
    }

    /** Whether the auto may start for this quest. */
    public boolean canRun(Char quest) {
        return true;
    }

    public boolean isFinished(Char quest) {
        return false;
    }

    /**
     * One step of the quest towards its map and NPC: away from the map, go there; on it, walk the
     * way the quest's task leads.
     */
    public void run(Char quest, byte map, byte npc) {
        if (GameMap.currentMapId == map) {
            setWaypoint(-1);
            walkTo(-1, 1);
            return;
        }
        goToMap(map, -1, -1, -1);
    }

    /**
     * Asks the server for the map (zone -1: any zone; -2: the zone as it comes); then, when x is
     * given, for the spot (x, y) on it.
     */
    public void goToMap(int map, int zone, int x, int y) {
        if (GameMap.currentMapId != map || zone >= 0 && GameMap.currentZoneId != zone || x >= 0) {
            Service.changeMap(map, zone, x, y);
        }
    }

    public void setWaypoint(int waypoint) {
        this.waypoint = waypoint;
    }

    /** Walks to the target (-1: the waypoint, else the map object) at the given speed. */
    public void walkTo(int target, int speed) {
        Service.move(waypoint, target, speed);
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean on) {
        active = on;
    }

    /** Whether the player is in the game, so the autos may send. */
    public static boolean isReady() {
        return Connection.loggedIn;
    }
}
