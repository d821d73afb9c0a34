package memory;

/**
 * Releases held resources, asks the JVM to collect garbage and keeps
 * a wrapping counter that schedules a deferred drain.
 */
public final class MemoryCleaner
        extends AbstractCache
        implements Releasable {

    @Override
    public final void release() {
        registry.flush();
        System.gc();
        super.release();
        // Any remaining pending item cancels the follow-up release.
        for (int i = 0; i < pendingItems.length; i++) {
            if (pendingItems[i] != null) {
                hasPending = false;
                break;
            }
        }
        // This flag is only ever cleared here, so the handle is released only if it was already
        // set and every slot is null.
        if (hasPending) {
            worker.takeHandle().release();
        }
    }

    @Override
    public final void flush() {
        int i = state.count + 1;
        state.count = i;
        // Wrap the counter back to 100 once it passes the limit.
        if (i > limits.maximum * 3 + 100) {
            // With maximum 10 the limit is 130, so reaching 131 resets the count to 100.
            state.count = 100;
        }
        if (remaining > 0) {
            remaining--;
            // Drain fires once, on the step from 1 to 0.
            if (remaining == 0 && minimum >= 0) {
                drain();
            }
        }
    }

    public static void clears() {
        cachedPrimary   = null;
        cachedSecondary = null;
    }
}
