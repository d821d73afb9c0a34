/*
 * Clamps a stored index into the entry list's bounds and selects it, then requests garbage
 * collection, refreshes the display if settings allow, and marks the task state complete and no
 * longer running.
 */
package app;

public final class IdleTask
implements Runnable {
    private final int index;

    public IdleTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            // Clamp the index into the bounds of the entry list
            int safeIndex = this.index;
            if (this.index < 0) {
                safeIndex = 0;
            }
            // With 5 entries, an index of 9 becomes 4.
            if (safeIndex >= Selection.entries.size()) {
                safeIndex = Selection.entries.size() - 1;
            }
            Selection.select(safeIndex);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Runs even when selection throws, since that exception is caught above.
        System.gc();
        if (Settings.getInstance().refreshEnabled) {
            Display.getInstance()
            .refresh();
        }
        TaskState.complete();
        TaskState.running = false;
    }
}
