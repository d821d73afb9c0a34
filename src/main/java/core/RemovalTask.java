/*
 * Removes one entry from the shared item store at a clamped position. The cleanup after the try
 * block runs whether or not the removal succeeded.
 */
package core;

public final class RemovalTask implements Runnable {

    private final int index;

    public RemovalTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            // Clamp the index into the bounds of the item list before removing
            int safeIdx = index < 0 ? 0 : index;
            // An empty list clamps to -1 here; any exception from the removal is printed, not
            // rethrown.
            if (safeIdx >= ItemStore.items.size()) safeIdx = ItemStore.items.size() - 1;
            ItemStore.removeAt(safeIdx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        if (Monitor.current().ready) {
            Worker.instance().stop();
        }
        Pool.release();
        Pool.busy = false;
    }
}
