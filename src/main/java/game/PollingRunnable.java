package game;

public final class PollingRunnable
        implements Runnable {
    private Task task;

    public PollingRunnable(Task task) {
        this.task = task;
    }

    /**
     * The body always runs once before Task.running or the connection state is checked.
     */
    @Override
    public final void run() {
        // Repeats while the task is running and the connection has not reached its stopped state.
        do {
            try {
                Connection.poll();
                Task handle = task;
                Scheduler.tick();
                handle.update();
                Thread.sleep(5000L);
                Task.apply(Task.primary,
                        Task.secondary);
                GameMidlet.currentStatus = Task.status;
                Tracker.getInstance()
                        .report(TrackerEvents.session,
                        TrackerEvents.heartbeat,
                        "1.8.8");
                Task.waitFor(10000L);
                Tracker.getInstance()
                        .send(TrackerMessages.keepAlive);
                Task.waitFor(5000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (Task.running
                && Connection.state
                != ConnectionState.stopped);
    }
}
