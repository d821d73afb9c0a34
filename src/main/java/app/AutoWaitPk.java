package app;

public final class AutoWaitPk
        extends AutoBase {
    private long lastSwitchTime;

    @Override
    public final void tick() {
        // Recovery takes precedence over waiting; the 1.5 s pause gives it time before the next
        // tick checks again.
        if (needsRecovery()) {
            recover(true);
            try {
                Thread.sleep(1500);
            }
            catch (InterruptedException ex) {}
        } else if (mapId == GameMap.currentMapId
                && zoneId == GameMap.currentZoneId) {
            if (Char.myChar().x == GameScreen.waitX
                    && Char.myChar().y == GameScreen.waitY) {
                GameScreen.refresh();
                // say the line at most once every 30 seconds while standing on the spot
                if (System.currentTimeMillis() - lastSwitchTime >= 30000L) {
                    GameScreen screen = GameScreen.instance;
                    GameScreen.chat("chao a. e dung day tu chieu");
                    lastSwitchTime = System.currentTimeMillis();
                }
            } else {
                // -1 marks an unset coordinate, so moving needs both set.
                if (GameScreen.waitX != -1 && GameScreen.waitY != -1) {
                    Char.moveTo(GameScreen.waitX, GameScreen.waitY);
                } else {
                    // no spot saved yet: remember the current position
                    GameScreen.waitX = Char.myChar().x;
                    GameScreen.waitY = Char.myChar().y;
                }
                try {
                    Thread.sleep(500);
                }
                catch (InterruptedException ex) {}
            }
        } else {
            // Waiting only happens once both map and zone match; otherwise travel there first.
            travel(mapId, zoneId, travelMode, travelFlag);
        }
    }

    @Override
    public final String toString() {
        return "Auto \u0111\u1ee9ng ch\u1edd pk";
    }

    public final void prepare() {
        super.reset();
        // If any one is unset, the map and both coordinates are all replaced; the saved zone is
        // kept.
        if (GameScreen.waitMapId == -1 || GameScreen.waitX == -1 || GameScreen.waitY == -1) {
            // fall back to a default waiting spot
            GameScreen.waitMapId = 70;
            GameScreen.waitX = 1500;
            GameScreen.waitY = 528;
        }
        mapId = GameScreen.waitMapId;
        zoneId = GameScreen.waitZoneId;
        targetMap = GameMap.findMap(GameScreen.waitMapId);
    }
}
