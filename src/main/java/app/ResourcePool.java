package app;

public final class ResourcePool extends BaseCache implements Releasable {

    @Override
    public final void dispose() {
        CacheRegistry.trimAll();
        System.gc();
        super.dispose();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] != null) {
                allEntriesEmpty = false;
                break;
            }
        }
        // Shut the manager down once no entry is left.
        if (allEntriesEmpty) {
            PoolManager.getInstance().shutdown();
        }
    }

    @Override
    public final void onTrim() {
        int newSize = TrimStats.trimCount + 1;
        TrimStats.trimCount = newSize;
        // Wrap the counter back to 100 once it runs past the configured bound.
        if (newSize > (PoolConfig.limit * 3) + 100) {
            // With a limit of 10 the bound is 130, so the count reaching 131 is reset to 100.
            TrimStats.trimCount = 100;
        }
        if (pendingTrims > 0) {
            --pendingTrims;
            // Only the decrement that reaches zero runs trimNow, and only while threshold is
            // non-negative.
            if (pendingTrims == 0 && this.threshold >= 0) {
                this.trimNow();
            }
        }
    }

    public static void clears() {
        sharedRegistry = null;
        sharedCache = null;
    }
}
