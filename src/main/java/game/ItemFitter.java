/*
 * Drives a repeating hunt task. Each update call takes one action from the hero's state and
 * position: it revives when dead, returns to town when the bag is full and few items remain, hunts
 * the chosen mob template on the target map and zone, teleports when one is ready, and otherwise
 * walks there. Call init before update to set the target. lastMapId is static, so all instances
 * share it.
 */
package game;

import java.util.Calendar;

public final class ItemFitter extends AutoTask {

    // Last target map seen among the ids 134-137.
    public static int lastMapId;
    public int mobTemplateId;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public static void cinitclone() {
        lastMapId = 134;
    }

    @Override
    public final void update() {
        Calendar calendar = TimeUtil.now();
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        // Only target maps 134 to 137 update lastMapId; other targets leave the last value in
        // place.
        if (mapId == 134 || mapId == 135 || mapId == 136 || mapId == 137) {
            lastMapId = mapId;
        }
        if (AutoTask.isFinished()) {
            if (Hero.stopWhenFinished) {
                AutoTask.finish(true);
            }
        } else if (!AutoTask.paused && Hero.current().dead) {
            revive();
        } else if (mapId == GameMap.currentMapId
            && (anyZone || zoneId == GameMap.currentZoneId)) {
            if (Hero.autoReturn
                    && Bag.isFull()
                    && Hero.getItemCount() < 5
                    && !GameMap.isHomeMap(GameMap.currentMapId)) {
                AutoTask.returnToTown();
            } else {
                huntMob(mobTemplateId, findTarget(Hero.huntRange, Hero.huntMode, Hero.huntFilter));
                setTargetId(-1);
            }
        } else if (mapId != GameMap.currentMapId && TeleportState.ready) {
            Teleporter.use();
        } else {
            goTo(mapId, zoneId, posX, posY);
        }
    }

    public final void init(int templateIndex, int targetMap, int targetZone) {
        super.reset();
        mapId = targetMap;
        zoneId = targetZone;
        // When this flag is set, update treats any zone of the target map as the right place to
        // hunt.
        anyZone = GameMap.allowsAnyZone(targetMap);
        mobTemplateId = templateIndex;
    }

    @Override
    public final String toString() {
        String description;
        // An index that is negative or past the table's end yields only the bare label and never
        // reads the array.
        if (mobTemplateId >= 0 && mobTemplateId < MobTemplate.templates.length) {
            StringBuffer buffer = new StringBuffer("Tàn sát ");
            buffer
                    .append(MobTemplate.templates[mobTemplateId].name);
            description = buffer.toString();
        } else {
            description = "Tàn sát";
        }
        return description;
    }

    /**
     * The class loader's initializer sets lastMapId to 134, while this sets it to 0.
     */
    public static void clears() {
        lastMapId = 0;
    }

}
