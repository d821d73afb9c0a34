/**
 * Clamps its index into Library.entries (negative to 0, past the end to the last entry, or -1 if
 * empty) and trims the library there, then requests GC, notifies listeners if enabled, and
 * releases Worker, even when trimming throws an Exception.
 */
public final class TrimTask implements Runnable {

    private final int index;

    public TrimTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            int index = this.index;
            if (this.index < 0) index = 0;
            int i = index;
            // clamp the requested index to the last entry
            if (i >= Library.entries.size ()) {
                i = Library.entries.size () - 1;
            }
            Library.trimTo(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
        if (Settings.getInstance().enabled) {
            Listeners.getInstance().fireChanged();
        }
        Worker.release();
        Worker.busy = false;
    }
}
