package game;

public final class FrameLoop
        implements Runnable {
    private final Job target;

    public FrameLoop(Job target) {
        this.target = target;
    }

    // Hands the job's payload to the engine up to repeatCount times, one per millisecond,
    // while events are pending and the current screen is a game screen.
    @Override
    public final void run() {
        int i = 0;
        try {
            // Rechecked before every call, so an emptied queue or a screen change stops early; a
            // repeatCount of zero or less does nothing.
            for (; i < target.repeatCount
                    && EventQueue.size()
                    > 0
                    && Screens.current instanceof GameScreen; i++) {
                Engine.getInstance()
                        .handle(target.payload);
                Thread.sleep(1L);
            }
        } catch (InterruptedException e) {
            // Interruption ends the loop, and the remaining repeats are dropped.
            e.printStackTrace();
        }
    }
}
