package app.io;

/**
 * Runnable that, once {@link #pending} is set, releases every page whose owner
 * matches this worker's index.
 */
public final class Worker implements Runnable {
    public static boolean pending;
    private int index;

    static {
        Static.regClass(11);
        cinitclone();
    }

    /**
     * Constructs a new Worker with the specified index.
     *
     * @param x the worker index compared against page owners
     */
    Worker(int x) {
        this.index = x;
    }

    /**
     * Releases the pages owned by this worker when the pending flag is set and
     * both lookups report work, then clears the flag.
     */
    @Override
    public final void run() {
        Page[] pages = Registry.getInstance().pages;
        int unused = 0;
        for (int i = 0; i < pages.length; i += 1) {
            if (pages[i] == null) unused += 1;
        }
        Registry.select(index).size();
        int owner = Registry.lookup(index).size();
        Page[] entries = Registry.getInstance().entries;
        int entryCount = 0;
        for (int i = 0; i < entries.length; i += 1) {
            if (entries[i] == null) entryCount += 1;
        }

        // Stays pending on early return, so a later run retries. entryCount counts null slots, so
        // at least one empty entry slot is required.
        if (!pending || owner <= 0 || entryCount <= 0) { return; }

        Dispatcher.getInstance().signal(4);
        for (int i = 0; i < Registry.getInstance().pages.length; i += 1) {
            Page entry = Registry.getInstance().pages[i];
            // A non-null page needs a non-null owner; only pages whose owner index equals this
            // worker's are released.
            if (entry == null || entry.owner.index != index) { continue; }
            SyncManager.getInstance().release(entry.id);
        }

        // Cleared only after the loop; a throwing release leaves the flag set.
        pending = false;
    }

    public static void cinitclone() {}

    public static void clears() {
        pending = false;
    }
}
