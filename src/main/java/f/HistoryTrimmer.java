/*
 * Removes one stored page at a clamped index, then requests garbage collection, flushes the page
 * cache if memory is low, and releases history state.
 */
package f;

public final class HistoryTrimmer implements Runnable {
    private final int index;

    public HistoryTrimmer(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            int value = this.index;
            // Clamp the requested index into the valid range of stored pages
            int clamped = value < 0 ? 0 : value;
            // Caps at the last index: index 9 with 5 pages removes page 4.
            int target = clamped >= PageStore.pages.size() ? PageStore.pages.size() - 1 : clamped;
            PageStore.removeAt(target);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();
        if (MemoryMonitor.monitor().isLow) {
            PageCache.current().flush();
        }

        // Reached even when removal throws an Exception, so the state is released and the busy
        // flag cleared either way.
        HistoryState.release();
        HistoryState.busy = false;
    }
}
