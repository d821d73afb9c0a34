/*
 * Frees memory by trimming the pool, requesting garbage collection and running the base release;
 * trim counts calls and refills when a countdown reaches zero.
 */
package c;

public final class MemoryCleaner
        extends BaseCleaner
        implements Releasable {
    @Override
    public final void release() {
        pool.trim();
        System.gc();
        super.release();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                continue;
            }
            // A non-null slot clears empty; this loop never sets it true, so the holder's release
            // needs empty already true.
            empty = false;
            break;
        }

        if (empty) {
            holder.current().release();
        }
    }

    @Override
    public final void trim() {
        stats.count++;
        // With capacity 10, the count resets to 100 after passing 130.
        if (stats.count > 3 * config.capacity + 100) {
            stats.count = 100;
        }

        if (remaining <= 0) {
            return;
        }
        // Refill happens only on the call that moves remaining from 1 to 0, if pending is not
        // negative.
        remaining--;
        if (remaining != 0) {
            return;
        }

        if (pending < 0) {
            return;
        }
        refill();
    }

    public static void clears() {
        sharedState = null;
        sharedCache = null;
    }
}
