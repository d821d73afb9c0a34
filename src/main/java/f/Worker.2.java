package f;

public final class Worker implements Runnable {
    private final Task task;

    /**
     * The task stays fixed for this worker's lifetime.
     */
    public Worker(Task value) {
        this.task = value;
    }

    @Override
    public final void run() {
        int i = 0;
        try {
            // Runs at most task.total steps while work is pending and the current view is a GameView, pausing 1 ms between steps.
            for (; i < this.task.total && TaskQueue.pending() > 0 && ScreenManager.current instanceof GameView; i++) {
                Step.prepare().execute(this.task.frames);
                Thread.sleep(1L);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
