/*
 * Removes one TaskQueue item at its index clamped into range, then requests garbage collection,
 * dispatches if the controller is idle, and runs Cleaner before clearing its running flag.
 */
package app.io4;

public final class IndexedTask implements Runnable {

    private final int index;

    public IndexedTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            int v = index < 0 ? 0 : index;
            // For example, index 10 with four items becomes 3, while an empty queue gives -1; any
            // exception is only printed.
            v = v >= TaskQueue.items.size() ? TaskQueue.items.size() - 1 : v;
            TaskQueue.removeAt(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
        if (Controller.current().idle) {
            var dp = Dispatcher.instance();
            dp.dispatch();
        }
        Cleaner.clean();
        Cleaner.running = false;
    }
}
