/*
 * Selects an entry in StateTracker's shared entry list at a stored index, clamped into range, then
 * requests garbage collection, repaints the canvas if shown, closes the popup and clears
 * Game.busy.
 */
package game;

import app.GameMidlet;
import app.StateTracker;

public final class SelectEntryTask
implements Runnable {
    private final int index;

    public SelectEntryTask(int n) {
        this.index = n;
    }

    @Override
    public final void run() {
        try {
            // Clamp the requested index to the bounds of the entry list
            int n;
            int n2 = n = this.index;
            if (n < 0) {
                n2 = 0;
            }
            n = n2;
            // For example, -3 becomes 0, and 10 with four entries becomes 3; an empty list yields
            // -1.
            if (n2 >= StateTracker.entries.size()) {
                n = StateTracker.entries.size() - 1;
            }
            StateTracker.selectEntry(n);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        System.gc();
        if (GameMidlet.canvas.isShown()) {
            GameMidlet.canvas.repaint();
        }
        Game.closePopup();
        // Cleared last, after the popup closes, and even when selection threw an Exception.
        Game.busy = false;
    }
}
