/*
 * Task usable only by characters at level 20 or higher, with a fixed label and a static reset of
 * shared state.
 */
package app.io2;

import app.BufferedTokenReader;
import game.Char;

public class AutoMission20 extends BufferedTokenReader {

    @Override
    public boolean canRun(Char task) {
        // Inclusive bound: level 20 passes, 19 fails.
        return task.level >= 20;
    }

    @Override
    public String toString() {
        return "Auto Nhiệm Vụ 20";
    }

    /**
     * Nulls seven static references, so the reset reaches all code sharing them, not one instance.
     */
    public static void clears() {
        currentTarget = null;
        currentMap = null;
        currentLevelInfo = null;
        currentZone = null;
        currentNpc = null;
        currentItem = null;
        currentPath = null;
    }
}
