package app.io4;

public final class Worker implements Runnable {
    private final Job target;

    public Worker(Job target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Counts writes done; at most target.count, fewer if the session or screen changes first.
        int i = 0;
        try {
            // Writes the job's code once per millisecond while the session is active and the game screen is shown.
            while (i < this.target.count && Session.getCount() > 0 && Screens.current instanceof GameScreen) {
                Output.getInstance().write(this.target.code);
                Thread.sleep(1);
                i++;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
