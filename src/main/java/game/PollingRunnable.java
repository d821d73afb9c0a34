package game;

import app.BaseTask;
import app.io.SocketLink;
import net.Connection;

public final class PollingRunnable
        implements Runnable {
    private BaseTask task;

    public PollingRunnable(BaseTask task) {
        this.task = task;
    }

    /**
     * The body always runs once before the task or the link is checked.
     */
    @Override
    public final void run() {
        // Repeats while this task is the running one (a new login hands a new one, a closed link
        // none) and the link is up.
        do {
            try {
                SocketLink.wakeUp();
                BaseTask handle = task;
                handle.onTick();
                Thread.sleep(5000L);
                Connection.getInstance()
                        .keepAlive("1.8.8");
                BaseTask.waitFor(10000L);
                Connection.getInstance()
                        .keepAlive(null);
                BaseTask.waitFor(5000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (Connection.keepAliveTask == task
                && SocketLink.getInstance().running);
    }
}
