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
     * The body always runs once before the login or the connection's task is checked.
     */
    @Override
    public final void run() {
        // Repeats while the player is logged in and the connection still hands this task (a new
        // login hands a new one).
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
        } while (BaseTask.isReady()
                && Connection.keepAliveTask
                == task);
    }
}
