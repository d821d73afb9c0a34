/*
 * Each refresh call takes one automated step chosen in a fixed order: activate a locked display in
 * auto mode, revive a dead player, attack or save a position on the target map and zone, teleport,
 * or walk toward the target. setValues must run first to store the map, zone and index.
 */
package app.io;

import java.util.Calendar;

public final class ClockDisplay extends AbstractDisplay {

    /**
     * Static and shared by all instances; starts at 134 and clears resets it to 0.
     */
    public static int lastMapId;
    public int index;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public static void cinitclone() {
        lastMapId = 134;
    }

    public final void setValues(int index, int hour, int minute) {
        super.reset();
        mapId = hour;
        zoneId = minute;
        anyZone = MapInfo.isAnyZone(hour);
        this.index = index;
    }

    @Override
    public final void refresh() {
        Calendar rightNow = TimeUtil.now();
        rightNow.get(Calendar.HOUR_OF_DAY);
        rightNow.get(Calendar.MINUTE);
        // maps 134 to 137 are remembered in lastMapId
        if(mapId == 134 || mapId == 135 || mapId == 136 || mapId == 137) {
            lastMapId = mapId;
        }
        if(AbstractDisplay.isLocked()) {
            if(Player.autoMode) {
                AbstractDisplay.setActive(true);
            }
        }
        else if(!AbstractDisplay.suspended && Player.getInstance().dead) {
            revive();
        }
        else if(mapId == MapInfo.currentMapId && (anyZone || zoneId == MapInfo.currentZoneId)) {
            // Attacks only when every condition holds, including fewer than 5 players; otherwise
            // it saves the current position under index.
            if(Player.ready && Combat.isReady() && Player.getCount() < 5 && !MapInfo.isBlocked(MapInfo.currentMapId)) {
                AbstractDisplay.attack();
            }
            else {
                saveTarget(index, makePosition(Player.posX, Player.posY, Player.posLayer));
                setStep(-1);
            }
        }
        else if(mapId != MapInfo.currentMapId && Settings.autoTravel) {
            Teleport.run();
        }
        else {
            goTo(mapId, zoneId, targetX, targetY);
        }
    }

    @Override
    public final String toString() {
        int set = index;
        // A negative or out-of-range index gives the label without a name.
        if(set >= 0 && set < Templates.InputMessage.length) {
            return new StringBuffer("Tàn sát ").append(Templates.InputMessage[index].name).toString();
        } else {
            return "Tàn sát";
        }
    }

    public static void clears() {
        lastMapId = 0;
    }

}
