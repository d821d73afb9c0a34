/*
 * A scheduled auto task that, on each tick, records any special target id and then takes the first
 * matching action: re-enable a paused task, idle while the player is busy, resume or run the
 * default tick at the active target, run the fallback action, or execute the stored target.
 * configure sets the target, secondary id and catalog entry index before ticking.
 */
package game;

import java.util.Calendar;

public final class ScheduleGate
        extends AutoTask {


    public int stateCode;
    // Last of the special target ids 134 to 137 that was seen
    public static int STATE_MASK;

    @Override
    public final String toString() {
        String s;
        // Only an index inside Catalog.entries adds the entry name; a negative code such as -1
        // gives the bare label.
        if (stateCode >= 0
                && stateCode < Catalog.entries.length) {
            s = new StringBuffer("T\u00e0n s\u00e1t ")
                    .append(Catalog.entries[stateCode].name)
                    .toString();
        } else {
            s = "T\u00e0n s\u00e1t";
        }
        return s;
    }




    @Override
    public final void onTick() {
        Calendar calendar = TimeUtil.getCalendar();
        calendar.get(11);
        calendar.get(12);
        if (targetId == 134 ||
                targetId == 135 ||
                targetId == 136 ||
                targetId == 137) {
            STATE_MASK = targetId;
        }
        // The branches are exclusive, so a paused task does nothing else this tick.
        if (AutoTask.isPaused()) {
            if (Player.autoResume) {
                AutoTask.setActive(true);
            }
        } else if (!AutoTask.suspended
                && Player.current().busy)
        {
            idle();
        } else if (targetId == TargetRegistry.activeId
                && (targetValid
                || secondaryId
                == TargetRegistry.anyId
        )) {

            // Resuming needs all four checks, including a count below 5; otherwise the default
            // tick runs at the player's location and the secondary id is reset to -1.
            if (Player.resumeEnabled
                    && ActionGate.isReady()
                    && Player.getCount() < 5
                    && !TargetRegistry.isExcluded(TargetRegistry.activeId)) {
                AutoTask.resume();
            } else {
                onTickDefault(
                        stateCode,
                        locate(Player.locationX,
                        Player.locationY,
                        Player.locationZone));
                updateSecondary(-1);
            }
        } else if (targetId != TargetRegistry.activeId
                && Options.fallbackEnabled) {
            FallbackAction.run();
        } else {
            execute(targetId, secondaryId, option, mode);
        }
    }

    public final void configure(int entryIndex,
            int target, int secondary) {
        super.resetState();
        targetId = target;
        secondaryId = secondary;
        // targetValid is computed once here, so the onTick checks reflect the target as of
        // configure.
        targetValid = TargetRegistry.isValid(target);
        stateCode = entryIndex;
    }

    public static void cinitclone() {
        STATE_MASK = 134;
    }

    public static void clears() {
        STATE_MASK = 0;
    }

    static {
        Static.regClass(30);
        // Class loading leaves STATE_MASK at 134 until a tick or clears() changes it.
        cinitclone();
    }
}
