package game;

import app.AutoManager;
import app.BaseTask;

public final class Strike
        extends BaseTask {
    /** On while this auto is the current one; the hunting autos stop when moved off their map. */
    public static boolean enabled;

    @Override
    public final void onTick() {
        // Stop the autos only while they wait and this is enabled
        if (BaseTask.isWaiting()
                && enabled) {
            AutoManager.getInstance()
                    .stop();
            BaseTask.setWaiting(true);
        }
        // Runs even when the autos don't wait, so the trip back runs whenever this is enabled.
        if (enabled) {
            goToMap(MapScreen.waitMapId,
                    MapScreen.waitZoneId,
                    -1, -1);
        }
    }

    public final void reset() {
        super.reset();
        enabled = true;
    }

    public final void stopTask() {
        super.stopTask();
        enabled = false;
    }

    @Override
    public final String toString() {
        return "B\u1ecb C\u1eebu S\u00e1t !";
    }
}
