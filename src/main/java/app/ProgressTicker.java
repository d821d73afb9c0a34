/*
 * Resets and shows widget 33, then sends it the same width and height update count times, paced as
 * a progress display.
 */
package app;

public final class ProgressTicker
        implements Runnable {
    private final int count;
    private final int width;
    private final int height;

    public ProgressTicker(final int count,
                          final int width, final int height) {
        this.count = count;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        Widgets.reset(33);
        WidgetManager.getInstance()
                .show(33);
        // Push the same update `count` times, pausing 20 ms between each.
        for (int i = 0; i < this.count; i++) {
            WidgetManager.getInstance()
                    .update(33,
                    this.width,
                    this.height);
            try {
                // An interrupt is swallowed, so the loop still sends every remaining update; a
                // count of zero or less sends none after showing.
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
