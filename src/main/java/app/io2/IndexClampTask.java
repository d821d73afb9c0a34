/*
 * Runnable that removes one playlist item at a caller-given position clamped into range, then
 * finishes the scheduler and clears its reset flag.
 */
package app.io2;

public final class IndexClampTask implements Runnable {

    private final int index;

    public IndexClampTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {

        try {

            int clamped = index < 0 ? 0 : index;
            // Caps at the last index: with five items, an index of 9 becomes 4; negatives were
            // already raised to 0.
            clamped = clamped >= Playlist.items.size() ? Playlist.items.size() - 1 : clamped;

            Playlist.removeAt(clamped);

        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();

        if (Player.getInstance().busy) {
            Engine.get().release();
        }

        Scheduler.finish();
        Scheduler.reset = false;

    }

}
