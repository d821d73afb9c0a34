package app.io3;

public final class Looper implements Runnable {
    private final Host host;

    public Looper(final Host host) {
        this.host = host;
    }

    public final void run() {
        try {
            int i = 0;
            // Hands the host's value to the next frame once per millisecond while work is pending.
            while (i < host.size && Scheduler.pending() > 0 && Dispatcher.queue instanceof Task) {
                Frame.next().apply(host.value);
                // An interrupt during this sleep ends the loop at once, skipping any frames still
                // left under host.size.
                Thread.sleep(1);
                i++;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
