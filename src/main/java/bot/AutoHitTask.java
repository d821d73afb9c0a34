/*
 * Automatic attacking task that records the character's starting map, zone and position on start.
 * Each update then resumes it when paused, handles a blocked character, clears movement targets
 * once back at the start, or heads back toward the recorded spot.
 */
package bot;

public final class AutoHitTask extends AutoTask
{
    @Override
    public final void start() {
        super.start();
        // Remember where the task was started so it can return there later
        startMapId = TileMap.mapID;
        startZoneId = TileMap.zoneID;
        startX = Char.myChar().cx;
        startY = Char.myChar().cy;
    }

    @Override
    protected final Target chooseTarget(Char character, int type, int value, Char other, boolean enabled) {
        Target target;
        // With an enabled, non-empty target list, prepareTarget runs before the target lookup at
        // the character's coordinates; otherwise only the lookup runs.
        if (TargetList.enabled && TargetList.entries.size() > 0) {
            prepareTarget(value, enabled);
            target = AutoTask.targetAt(character.cx, character.cy);
        } else {
            target = AutoTask.targetAt(character.cx, character.cy);
        }
        return target;
    }

    @Override
    public final void update() {
        // Starting maps 134 to 137 are copied into MapState.specialMapId on every update.
        if (startMapId == 134 || startMapId == 135 || startMapId == 136 || startMapId == 137) {
            MapState.specialMapId = startMapId;
        }
        if (AutoTask.isPaused()) {
            if (Char.canMove) {
                AutoTask.setActive(true);
            }
        } else if (!AutoTask.busy && Char.myChar().isBlocked) {
            handleBlocked();
        } else if (startMapId == TileMap.mapID && (ignoreZone || startZoneId == TileMap.zoneID)) {
            // Already back at the starting map and zone
            setZoneTarget(-1);
            setMoveTarget(-1, -1);
        } else {
            // Travel via Navigator only happens on a different map with returnToStart set; goTo
            // additionally requires Char.canMove.
            if (startMapId != TileMap.mapID && Settings.returnToStart) {
                Navigator.travel();
            }
            if (Char.canMove) {
                goTo(startMapId, startZoneId, startX, startY);
            }
        }
    }

    @Override
    public final String toString() {
        return "Tự đánh";
    }
}
