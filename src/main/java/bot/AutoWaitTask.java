/*
 * Sends the bot to a configured map and zone, walks it to a stored waiting spot, holds it there
 * and posts a chat line at most every 30 seconds. reset loads the target from Bot's settings, and
 * each tick then finishes a pending action, travels, walks or holds.
 */
package bot;

public final class AutoWaitTask
        extends BaseTask {

    /**
     * Starts at zero, so the first greeting at the spot is sent at once.
     */
    private long startTime;

    @Override
    public final void tick() {
        if (hasPendingAction()) {
            // A pending action takes priority over all travel and waiting.
            runPendingAction(true);
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {}
        } else if (targetMapId == GameMap.mapId && targetZoneId == GameMap.zoneId) {
            if (Player.getInstance().x == Bot.waitX && Player.getInstance().y == Bot.waitY) {
                Bot.holdPosition();
                // greet at most once every 30 seconds
                if (System.currentTimeMillis() - startTime >= 30000L) {
                    Bot.chat("chao a. e dung day tu chieu");
                    startTime = System.currentTimeMillis();
                }
            } else {
                if (Bot.waitX != -1 && Bot.waitY != -1) {
                    Player.moveTo(Bot.waitX, Bot.waitY);
                } else {
                    Bot.waitX = Player.getInstance().x;
                    Bot.waitY = Player.getInstance().y;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {}
            }
        } else {
            goToMap(targetMapId, targetZoneId, travelMode, travelOption);
        }
    }

    public final void reset() {
        super.resetState();
        // fall back to the default waiting spot when none is configured
        if (Bot.mapId == -1 || Bot.waitX == -1 || Bot.waitY == -1) {
            Bot.mapId = 70;
            Bot.waitX = 1500;
            Bot.waitY = 528;
        }
        targetMapId = Bot.mapId;
        targetZoneId = Bot.zoneId;
        targetMapData = GameMap.getMapData(Bot.mapId);
    }

    @Override
    public final String toString() {
        return "Auto đứng chờ pk";
    }
}
