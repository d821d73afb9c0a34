/*
 * Drives an automated task whose update call picks one action each time it runs, based on the
 * task's stored map and zone, the player's flags and the world's current map and zone. setState
 * stores the target map, zone and tick index that update compares against. The static phase starts
 * at 134, is overwritten by update while the task's map is 134 to 137, and clears resets it to 0.
 */
import java.util.Calendar;

public final class Ticker
        extends AutoTask {

    public static int phase;

    public int tick;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public static void cinitclone() {
        phase = 134;
    }

    /**
     * Chooses the next action from the task state, the current map and the current zone.
     */
    @Override
    public final void update() {
        final Calendar calendar = TimeUtil.getCalendar();
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        // A task map of 135 sets phase to 135, while a map of 140 leaves phase unchanged.
        if (mapId
                == 134
                || mapId
                == 135
                || mapId
                == 136
                || mapId
                == 137) {
            phase = mapId;
        }
        // The branches are tried in order: a blocked task resumes when auto mode is on, and an
        // unsuspended task pauses while the current player is active.
        if ((AutoTask.isBlocked()) == true) {
            if (Player.autoEnabled) {
                AutoTask.setRunning(true);
            }
        } else if (!AutoTask.suspended && Player.current().active) {
            pause();
        } else if (mapId
                == World.currentMapId
                && (ignoreZone || zoneId == World.currentZoneId)) {
            // Starting needs a ready player, a loaded game, a player count below 5 and an
            // unblocked current map; otherwise the task walks toward a target resolved from the
            // player's last position and direction.
            if ((Player.ready) && GameState.isLoaded() && Player.getCount() < 5 && !(World.isBlockedMap(World.currentMapId))) {
                AutoTask.start();
            } else {
                goTo(tick, resolveTarget(Player.lastX,
                        Player.lastY,
                        Player.lastDir));
                setStep(-1);
            }
        } else if (mapId
                != World.currentMapId && (Settings.followMap)) {
            MapTravel.update();
        } else {
            navigate(mapId, zoneId, destX, destY);
        }
    }

    /**
     * The tick value is later used by toString as an index into the template table.
     */
    public final void setState(final int tickValue, final int first, final int second) {
        super.resetState();
        mapId = first;
        zoneId = second;
        // When ignoreZone is true, update matches on the map alone, whatever the zone.
        ignoreZone = World.ignoresZone(first);
        tick = tickValue;
    }

    @Override
    public final String toString() {
        // The template name is appended only when the index is inside the table
        return (tick
                >= 0
                && tick
                < MobTemplate.templates.length) ? 
                new StringBuffer("T\u00e0n s\u00e1t ")
                        .append(MobTemplate.templates[tick].name).toString()
                : "T\u00e0n s\u00e1t";
    }

    /**
     * This resets phase to 0, not to the initial 134 set by cinitclone.
     */
    public static void clears() {
        phase = 0;
    }

}
