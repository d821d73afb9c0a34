/*
 * Runs an automated hunt for one mob template. Each tick it records the task's map in shared
 * static sState when that map is 134 to 137, then takes one action by priority: hold the wait,
 * revive, hunt on the target map and zone, finish, or travel there. setValues must configure the
 * task before ticks matter.
 */
package game;

import java.util.Calendar;

import app.AutoManager;
import app.BaseTask;
import app.Static;
import i.MathUtil;

public final class Slaughter extends BaseTask {

    public int mStep;
    public static int sState;

    public static void cinitclone() {
        sState = 134;
    }

    @Override
    public final void onTick() {
        Calendar c = MathUtil.getGmt7Calendar();
        c.get(Calendar.HOUR_OF_DAY);
        c.get(Calendar.MINUTE);

        // Other map ids leave sState at its last value.
        if (mapId == 134 || mapId == 135
                || mapId == 136 || mapId == 137) {
            sState = mapId;
        }

        // Branch order sets priority: the autos' wait first, then reviving a dead character, then
        // hunting on the target map.
        if (BaseTask.isWaiting()) {
            if (Char.autoReturn) {
                BaseTask.setWaiting(true);
            }
        } else if (!BaseTask.paused && Char.myChar().isDie) {
            revive();
        } else if (mapId == GameMap.currentMapId
                && (anyZone || zoneId == GameMap.currentZoneId)) {
            // A full bag ends the task only when autoReturn is set.
            if (Char.autoReturn && Char.myChar().isBagFull()) {
                AutoManager.finish();
            } else {
                hunt(mStep, locate(Char.myChar().x, Char.myChar().y, -1));
                setWaypoint(-1);
            }
        } else if (mapId != GameMap.currentMapId && Strike.enabled) {
            AutoManager.finish();
        } else {
            goToMap(mapId, zoneId, targetX, targetY);
        }
    }

    /**
     * index is the mob template, count the map, limit the zone; a negative limit, say -1, accepts
     * any zone.
     */
    public final void setValues(int index, int count, int limit) {
        super.reset();
        mapId = count;
        zoneId = limit;
        anyZone = limit < 0;
        mStep = index;
    }

    @Override
    public final String toString() {
        String msg = "Tàn sát";
        // An out-of-range index keeps the bare label.
        if (mStep >= 0 && mStep < MobTemplate.templates.length) {
            msg = new StringBuffer("Tàn sát ")
                    .append(MobTemplate.templates[mStep].name).toString();
        }
        return msg;
    }

    public static void clears() {
        // Unlike the static initializer, which sets 134, this resets to 0.
        sState = 0;
    }

    static {
        Static.regClass(30);
        cinitclone();
    }
}
