/*
 * Runnable that selects the page at a clamped index, then forces garbage collection, finishes the
 * current Loader when settings are busy, refreshes Task and clears Task.running.
 */
package h;

public final class PageSelector implements Runnable {
    private final int index;

    public PageSelector(final int index) {
        super();
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            final int i = (this.index < 0) ? 0 : this.index;
            // An empty page list gives -1 here, and any exception from select is only printed.
            final int j = (i >= Pages.pages.size()) ? (Pages.pages.size() - 1) : i;
            Pages.select(j);
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
        System.gc();
        if (Settings.current().busy) {
            Loader.current().finish();
        }
        Task.refresh();
        Task.running = false;
    }
}
