package app;

import java.util.Vector;

import game.Char;
import game.GameMap;
import game.Mob;
import game.FrameTimer;
import i.MathUtil;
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
    public static FrameTimer selectedSkill;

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
        // Only index is reset here; the waypoint stays until the next init.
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
        // For a player on map 5, zone 2: goToMap(5, -1, -1, -1) and goToMap(5, 2, -1, -1) send
        // nothing, goToMap(5, 3, -1, -1) sends, and any x of 0 or more always sends.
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

    /** Where the fighting and travelling autos go: map, zone (anyZone: any will do) and spot (-1: none). */
    public int mapId = -1;
    public int zoneId = -1;
    public boolean anyZone;
    public int targetX = -1;
    public int targetY = -1;
    /** When the auto last attacked. */
    public long lastActionTime;
    /** The skill the fighting autos fall back on. */
    public static FrameTimer defaultSkill;
    /** While set, the autos don't revive. */
    public static boolean paused;
    /** The autos wait instead of acting while the player is hunted (Char.blocked). */
    public static boolean isWaiting() {
        return Char.blocked;
    }

    public static void setWaiting(boolean on) {
        Char.blocked = on;
    }

    /** Revives the fallen player. */
    public static void revive() {
        Service.revive();
    }

    public static boolean isMoving() {
        return Char.moving;
    }

    public static void moveToMob(Mob mob) {
        Char.moveTo(mob.x, mob.y);
    }

    /** The nearest mob on the map within radius of (x, y) (any distance when radius is below 0), or null. */
    public static Mob locate(int x, int y, int radius) {
        Mob found = null;
        // Skips dead mobs and mobs with status 0 or 1. Because the comparison is strict, the
        // earlier mob in the list wins a tie.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < GameMap.mobs.size(); i++) {
            Mob mob = (Mob) GameMap.mobs.elementAt(i);
            int distance = MathUtil.distance(x, y, mob.x, mob.y);
            if (mob.hp > 0 && mob.status != 0 && mob.status != 1 && (radius < 0 || distance <= radius)
                    && distance < best) {
                found = mob;
                best = distance;
            }
        }
        return found;
    }

    /** The mob the auto fights next: the nearest of the template (-1: any). */
    protected Mob chooseTarget(Char me, int template) {
        Mob found = null;
        for (int i = 0; i < GameMap.mobs.size(); i++) {
            Mob mob = (Mob) GameMap.mobs.elementAt(i);
            // Uses the same filter as locate. The distance to the current best is worked out again
            // for each mob.
            if (mob.hp > 0 && mob.status != 0 && mob.status != 1 && (template < 0 || mob.templateId == template)
                    && (found == null || MathUtil.distance(me.x, me.y, mob.x, mob.y)
                            < MathUtil.distance(me.x, me.y, found.x, found.y))) {
                found = mob;
            }
        }
        return found;
    }

    /**
     * Fights a mob of the template (-1: any): the target given, else the one chooseTarget picks
     * (which may also aim at characters, in targetChars); walks into the skill's reach and attacks
     * with the selected skill (else the player's first).
     */
    public void hunt(int template, Mob target) {
        Char me = Char.myChar();
        // The shared target lists are emptied first, so each attack sends only the targets of this
        // call.
        targetMobs.removeAllElements();
        targetChars.removeAllElements();
        if (target == null || template >= 0 && target.templateId != template) {
            target = chooseTarget(me, template);
        }
        FrameTimer skill = selectedSkill;
        if (skill == null && me.skills.size() > 0) {
            skill = (FrameTimer) me.skills.elementAt(0);
        }
        if (target == null && targetChars.isEmpty() || skill == null) {
            return;
        }
        // Reach is checked on each axis separately. With primaryValue 60, a player at x 100 and a
        // mob at x 170 (70 apart) means the player walks to the mob before attacking.
        if (target != null && (MathUtil.absValue(me.x - target.x) > skill.primaryValue
                || MathUtil.absValue(me.y - target.y) > skill.secondaryValue)) {
            moveToMob(target);
        }
        Service.getInstance().selectSkill(skill.definition.id);
        if (target != null) {
            targetMobs.addElement(target);
        }
        // Attack kind is 1 when only mobs are aimed at and 2 when characters are.
        Service.getInstance().sendAttack(targetMobs, targetChars, targetChars.isEmpty() ? 1 : 2);
        // The skill and the auto record the same time stamp for this attack.
        skill.startTime = System.currentTimeMillis();
        lastActionTime = skill.startTime;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by all autos, so one auto's mark moves the starting point of another auto's wait.
     */
    private static int syncMark;

    /**
     * Waits up to millis for the server to send the character anew (-1: only marks now); true
     * when it did.
     */
    public static boolean waitFor(long millis) {
        // Typical use: waitFor(-1) before sending, then waitFor(2000) polls every 50 ms for up to
        // 2 s. An update that arrives after the mark but before the wait still counts, and every
        // call moves the mark.
        if (millis < 0) {
            syncMark = Char.updates;
            return true;
        }
        long end = System.currentTimeMillis() + millis;
        while (Char.updates == syncMark && System.currentTimeMillis() < end) {
            sleep(50L);
        }
        boolean synced = Char.updates != syncMark;
        syncMark = Char.updates;
        return synced;
    }
}
