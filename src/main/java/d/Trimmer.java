/*
 * Trims Store to a clamped index, then requests garbage collection, refreshes services if enabled,
 * and finishes cleanup.
 */
package d;

public final class Trimmer implements Runnable {
    private final int index;

    public Trimmer(int indx) {
        this.index = indx;
    }

    @Override
    public final void run() {
        try {
            int i;
            int c = this.index;

            // Clamp the index into the range of the stored items
            if (c < 0) {
                c = 0;
            }

            // Indexes past the end become the last item, so 7 with five items gives 4; with no
            // items this gives -1.
            if (c >= Store.items.size()) {
                i = Store.items.size() - 1;
            } else {
                i = c;
            }

            Store.trimTo(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        System.gc();

        if (Settings.getInstance().enabled) {
            Services.get()
                    .refresh();
        }

        Cleanup.finish();
        Cleanup.pending = false;
    }
}
