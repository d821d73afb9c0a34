package game;

import java.util.Calendar;

public final class Slaughter extends BaseTask {

    public int mStep;
    public static int sState;

    public static void cinitclone() {
        sState = 134;
    }

    @Override
    public final void onTick() {
        Calendar c = Clock.now();
        c.get(Calendar.HOUR_OF_DAY);
        c.get(Calendar.MINUTE);

        // sState only follows mapId for maps 134 to 137; on any other map it keeps its previous
        // value.
        if (mapId == 134 || mapId == 135
                || mapId == 136 || mapId == 137) {
            sState = mapId;
        }

        // Branch order sets priority: an active task first, then reviving a dead character, then
        // hunting on the target map.
        if (BaseTask.isActive()) {
            if (Player.autoRun) {
                BaseTask.run(true);
            }
        } else if (!BaseTask.paused && Player.getChar().isDie) {
            revive();
        } else if (mapId == MapInfo.currentMapId
                && (anyZone || zoneId == MapInfo.currentZoneId)) {
            if (Player.enabled && Status.isReady() && Player.count() < 5
                    && !MapInfo.isRestricted(MapInfo.currentMapId)) {
                BaseTask.runAll();
            } else {
                hunt(mStep, locate(Player.posX, Player.posY, Player.radius));
                tickAll(-1);
            }
        } else if (mapId != MapInfo.currentMapId && Settings.enabled) {
            Travel.finish();
        } else {
            runOther(mapId, zoneId, targetX, targetY);
        }
    }

    /**
     * index picks the Mobs entry to hunt; count becomes mapId and limit becomes zoneId.
     */
    public final void setValues(int index, int count, int limit) {
        super.reset();
        mapId = count;
        zoneId = limit;
        anyZone = MapInfo.allowsAnyZone(count);
        mStep = index;
    }

    @Override
    public final String toString() {
        String msg = "Tàn sát";
        // An out-of-range mStep, such as -1, leaves the bare label.
        if (mStep >= 0 && mStep < Mobs.items.length) {
            msg = new StringBuffer("Tàn sát ")
                    .append(Mobs.items[mStep].label).toString();
        }
        return msg;
    }

    public static void clears() {
        sState = 0;
    }

    static {
        Static.regClass(30);
        cinitclone();
    }
}
