package app;

import game.Char;
import game.GameMap;
import game.MapScreen;

public final class AutoWaitPk
        extends BaseTask {
    private long lastSwitchTime;

    @Override
    public final void onTick() {
        // The autos' wait takes precedence over holding the spot; the 1.5 s pause gives it time
        // before the next tick checks again.
        if (isWaiting()) {
            setWaiting(true);
            try {
                Thread.sleep(1500);
            }
            catch (InterruptedException ex) {}
        } else if (mapId == GameMap.currentMapId
                && zoneId == GameMap.currentZoneId) {
            if (Char.myChar().x == MapScreen.waitX
                    && Char.myChar().y == MapScreen.waitY) {
                // say the line at most once every 30 seconds while standing on the spot
                if (System.currentTimeMillis() - lastSwitchTime >= 30000L) {
                    Service.chat("chao a. e dung day tu chieu");
                    lastSwitchTime = System.currentTimeMillis();
                }
            } else {
                // -1 marks an unset coordinate, so moving needs both set.
                if (MapScreen.waitX != -1 && MapScreen.waitY != -1) {
                    Char.moveTo(MapScreen.waitX, MapScreen.waitY);
                } else {
                    // no spot saved yet: remember the current position
                    MapScreen.waitX = Char.myChar().x;
                    MapScreen.waitY = Char.myChar().y;
                }
                try {
                    Thread.sleep(500);
                }
                catch (InterruptedException ex) {}
            }
        } else {
            // Waiting only happens once both map and zone match; otherwise travel there first.
            goToMap(mapId, zoneId, targetX, targetY);
        }
    }

    @Override
    public final String toString() {
        return "Auto \u0111\u1ee9ng ch\u1edd pk";
    }

    public final void reset() {
        super.reset();
        // If any one is unset, the map and both coordinates are all replaced; the saved zone is
        // kept.
        if (MapScreen.waitMapId == -1 || MapScreen.waitX == -1 || MapScreen.waitY == -1) {
            // fall back to a default waiting spot
            MapScreen.waitMapId = 70;
            MapScreen.waitX = 1500;
            MapScreen.waitY = 528;
        }
        mapId = MapScreen.waitMapId;
        zoneId = MapScreen.waitZoneId;
    }
}
