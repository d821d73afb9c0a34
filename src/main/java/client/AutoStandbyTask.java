/*
 * Keeps the player parked at one standby spot. setup fills the task's target map, zone and
 * coordinates from Controller's stand settings, so it must run before update. Each update then
 * resolves a block, travels to the target map and zone, walks back to the spot, or holds position
 * there.
 */
package client;

public final class AutoStandbyTask extends Task {

    private long lastChatTime;

    @Override
    public final void update() {
        if (isBlocked()) {
            // When blocked, the task resolves the block and waits 1.5 seconds, skipping all
            // movement this round.
            resolveBlock(true);
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {}
        } else if (mapId == GameMap.currentMapId && zoneId == GameMap.currentZoneId) {
            if (Player.getSelf().x == Controller.standX && Player.getSelf().y == Controller.standY) {
                Controller.holdPosition();
                // Send a chat message at most once every 30 seconds while standing in place
                if (System.currentTimeMillis() - lastChatTime >= 30000L) {
                    Controller controller = Controller.instance;
                    Controller.chat("chao a. e dung day tu chieu");
                    lastChatTime = System.currentTimeMillis();
                }
            } else {
                // A value of -1 marks an unset coordinate. The current position is then adopted,
                // so the next update finds the player already on the spot.
                if (Controller.standX != -1 && Controller.standY != -1) {
                    Player.moveTo(Controller.standX, Controller.standY);
                } else {
                    Controller.standX = Player.getSelf().x;
                    Controller.standY = Player.getSelf().y;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {}
            }
        } else {
            // Position checks only happen once both the map and the zone match.
            travelTo(mapId, zoneId, travelMode, allowTeleport);
        }
    }

    public final void setup() {
        super.initialize();
        // Fall back to a default standby spot when none has been configured
        if (Controller.standMapId == -1 || Controller.standX == -1 || Controller.standY == -1) {
            Controller.standMapId = 70;
            Controller.standX = 1500;
            Controller.standY = 528;
        }
        // The zone is copied without a default.
        mapId = Controller.standMapId;
        zoneId = Controller.standZoneId;
        targetMap = GameMap.find(Controller.standMapId);
    }

    @Override
    public final String toString() {
        return "Auto đứng chờ pk";
    }
}
