package game;

public final class GameScreen extends Screen implements Tickable {

    @Override
    public final void destroy() {
        Resources.release();
        System.gc();
        super.destroy();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                slotsEmpty = false;
                break;
            }
        }
        // Once every slot is empty, the application is destroyed as well.
        if (slotsEmpty) {
            Application.getInstance().destroy();
        }
    }

    @Override
    public final void tick() {
        // With a frame rate of 30 the counter counts up to 190, then restarts at 100.
        int i = GameClock.frame + 1;
        GameClock.frame = i;
        // The frame counter wraps back to 100 once it passes the limit.
        if (i > Settings.frameRate * 3 + 100) {
            GameClock.frame = 100;
        }
        if (countdown > 0) {
            countdown--;
            // Fires only on the tick the countdown reaches zero, and only when pendingScreen is
            // non-negative.
            if (countdown == 0 && pendingScreen >= 0) {
                onCountdownFinished();
            }
        }
    }

    public static void clears() {
        instance = null;
        pending = null;
    }
}
