package app.io;

public final class ObjectPool
        extends BasePool
        implements Trimmable {

    @Override
    public final void release() {
        Registry.flush();
        System.gc();
        super.release();
        // Any occupied slot means the pool is not ready yet
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                ready = false;
                break;
            }
        }
        if (ready) {
            PoolManager.getDefault()
                    .release();
        }
    }

    @Override
    public final void trim() {
        // With maxObjects at 10 the limit is 130, so the tick that reaches 131 resets the counter
        // to 100.
        int i = Ticker.tickCount + 1;
        Ticker.tickCount = i;
        // Wrap the tick counter back to 100 once it runs past the limit
        if (i > Limits.maxObjects * 3 + 100) {
            Ticker.tickCount = 100;
        }
        if (countdown > 0) {
            countdown--;
            // Fires only on the tick that brings countdown to zero, and is skipped when
            // pendingIndex is negative.
            if (countdown == 0 && pendingIndex >= 0) {
                onCountdownFinished();
            }
        }
    }

    public static void clears() {
        cache = null;
        instance = null;
    }
}
