/*
 * Keeps the player parked on a saved spot in a given map and zone. Each update does one of four
 * things: it pauses while busy, travels to the map, walks to the spot (recording the current
 * position first if no spot is saved), or holds position and chats at most every 30 seconds. start
 * must run first so that mapId and zoneId come from the saved wait settings.
 */
package app.io;

public final class AutoWaitPk
        extends AutoFeature {
    /**
     * Starts at 0, so the first greeting on the spot is sent at once.
     */
    private long lastRunMillis;

    @Override
    public final void update() {
        if (isBusy()) {
            // The 1.5 s sleep throttles how often busy updates repeat.
            act(true);
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
        } else if (mapId == TileMap.currentMapId
                && zoneId == TileMap.currentZoneId) {
            // Coordinates must match exactly, so being even one unit off triggers another walk.
            if (PlayerController.getPlayer().x == GameClient.waitX
                    && PlayerController.getPlayer().y == GameClient.waitY) {
                GameClient.holdPosition();
                // Greet at most once every 30 seconds while standing on the spot
                if (System.currentTimeMillis()
                        - lastRunMillis
                        >= 30000) {
                    GameClient client = GameClient.instance;
                    GameClient.chat("chao a. e dung day tu chieu");
                    lastRunMillis = System.currentTimeMillis();
                }
            } else {
                if (GameClient.waitX != -1
                        && GameClient.waitY != -1) {
                    PlayerController.moveTo(GameClient.waitX, GameClient.waitY);
                } else {
                    // No spot saved yet: remember the current position
                    GameClient.waitX = PlayerController.getPlayer().x;
                    GameClient.waitY = PlayerController.getPlayer().y;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }
        } else {
            // goToMap is called again on every update until both the map and zone ids match the
            // current ones.
            goToMap(mapId, zoneId, moveMode, moveFlag);
        }
    }

    public final void start() {
        super.reset();
        // Fall back to the default waiting spot when none is configured
        if (GameClient.waitMapId == -1
                || GameClient.waitX == -1
                || GameClient.waitY == -1) {
            GameClient.waitMapId = 70;
            GameClient.waitX = 1500;
            GameClient.waitY = 528;
        }
        // waitZoneId has no default, so it is used as stored even when the other three values were
        // just replaced.
        mapId = GameClient.waitMapId;
        zoneId = GameClient.waitZoneId;
        mapName = TileMap.getMapName(GameClient.waitMapId);
    }

    @Override
    public final String toString() {
        return "Auto đứng chờ pk";
    }
}
