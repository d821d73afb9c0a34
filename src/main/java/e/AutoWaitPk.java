/*
 * Keeps the character posted at a stored spot: onStart fills in a default spot if any coordinate
 * is unset and makes it the travel target. Each waitForPk call then backs off while blocked,
 * travels to the target map and zone, walks to the spot, or, once on it, calls GameState.updatePk
 * and chats at most every 30 seconds.
 */
package e;

public final class AutoWaitPk extends AutoModule {
    /**
     * Starts at 0, so the first chat on the spot is sent at once, since the current time minus 0
     * is far past 30000.
     */
    private long startTime;

    @Override
    public final void waitForPk() {
        if (isBlocked()) {
            handleBlocked(true);
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e1) {}
        } else if (targetMapId == MapState.mapId && targetZoneId == MapState.zoneId) {
            if (CharUtil.getMyChar().x == GameState.pkX && CharUtil.getMyChar().y == GameState.pkY) {
                GameState.updatePk();
                // send a chat message at most once every 30 seconds
                if (System.currentTimeMillis() - startTime >= 30000L) {
                    GameState player = GameState.instance;
                    GameState.chat("chao a. e dung day tu chieu");
                    startTime = System.currentTimeMillis();
                }
            } else {
                // A -1 coordinate means no spot yet, so the current position becomes the spot and
                // the next call finds the character already on it.
                if (GameState.pkX != -1 && GameState.pkY != -1) {
                    CharUtil.moveTo(GameState.pkX, GameState.pkY);
                } else {
                    // no spot set yet: remember the current position
                    GameState.pkX = CharUtil.getMyChar().x;
                    GameState.pkY = CharUtil.getMyChar().y;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e1) {}
            }
        } else {
            travel(targetMapId, targetZoneId, moveMode, moveFlag);
        }
    }

    public final void onStart() {
        super.reset();
        // default spot when none is configured
        if (GameState.pkMapId == -1 || GameState.pkX == -1 || GameState.pkY == -1) {
            GameState.pkMapId = 70;
            GameState.pkX = 1500;
            GameState.pkY = 528;
        }
        targetMapId = GameState.pkMapId;
        targetZoneId = GameState.pkZoneId;
        targetMapName = MapState.getMapName(GameState.pkMapId);
    }

    @Override
    public final String toString() {
        return "Auto đứng chờ pk";
    }
}
