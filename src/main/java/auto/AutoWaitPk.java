/*
 * Keeps the character parked at a saved waiting spot on a chosen map and zone. start loads the
 * target map, zone and map name from Mod's saved wait settings, filling in a default spot when any
 * part is unset. run is then called repeatedly: it recovers first when needed, travels to the map
 * with goTo when elsewhere, walks to the saved coordinates, and once there holds position and
 * posts a chat line no more than once per 30 seconds.
 */
package auto;

public final class AutoWaitPk extends AutoFeature {
    /**
     * Starts at 0, so the first arrival at the spot sends the chat line at once.
     */
    private long lastChatTime;

    @Override
    public final void run() {
        if (needsRecovery()) {
            recover(true);
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
                ;
            }
        } else if (mapId
                                         == TileMap.mapId
                                                     && zoneId
                                         == TileMap.zoneId) {
            if (GameChar.myChar().x
                                                 == Mod.waitX
                                                         && GameChar.myChar().y
                                                 == Mod.waitY) {
                Mod.holdPosition();
                // Send the chat line at most once every 30 seconds
                if (System.currentTimeMillis()
                        - lastChatTime
                                >= 30000L) {
                    Mod mod = Mod.instance;
                    Mod.chat("chao a. e dung day tu chieu");
                    lastChatTime = System.currentTimeMillis();
                }
            } else {
                // A value of -1 marks an unset coordinate; adopting the current position means the
                // next call finds the character already on the spot.
                if (Mod.waitX
                        != -1
                        && Mod.waitY
                        != -1) {
                    GameChar.moveTo(Mod.waitX,
                            Mod.waitY);
                } else {
                    // No saved spot yet: remember the current position
                    Mod.waitX = GameChar.myChar().x;
                    Mod.waitY = GameChar.myChar().y;
                }
                try {
                    // Paces movement so each call issues at most one move toward the spot before
                    // pausing.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    ;
                }
            }
        } else {
            goTo(mapId,
                    zoneId,
                    targetX,
                    targetY);
        }
    }

    public final void start() {
        super.reset();
        // Fall back to a default wait spot when none is saved
        if (Mod.waitMapId
                        == -1
                || Mod.waitX
                        == -1
                || Mod.waitY
                        == -1) {
            // All three values are replaced if any one is -1, so a saved map with a missing X
            // still becomes map 70 at (1500, 528).
            Mod.waitMapId = 70;
            Mod.waitX = 1500;
            Mod.waitY = 528;
        }
        mapId = Mod.waitMapId;
        zoneId = Mod.waitZoneId;
        mapName = TileMap.getMapName(Mod.waitMapId);
    }

    @Override
    public final String toString() {
        return "Auto đứng chờ pk";
    }
}
