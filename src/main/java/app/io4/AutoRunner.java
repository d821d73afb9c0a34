/*
 * Repeats a game action on a worker thread: when the current map id is 72 it sends one request,
 * then calls the controller action and a game-loop tick limit+1 times, pausing delayMillis between
 * rounds; on any other map it only shows two messages. The pause length is static, so it is shared
 * by every instance.
 */
package app.io4;

import java.util.Random;

public final class AutoRunner
        implements Runnable {
    public static long delayMillis;
    public static int count;
    /**
     * Inclusive bound: with limit 3 the loop runs for i = 0, 1, 2, 3, which is four rounds; a
     * do-while always runs at least once, even for 0 or negative limits.
     */
    private int limit;

    static {
        Static.regClass(54);
        cinitclone();
    }

    public static void cinitclone() {
        // Default pause of 10 ms between rounds.
        delayMillis = 10L;
        new Random();
    }

    AutoRunner(int i) {
        limit = i;
    }

    @Override
    public final void run() {
        int i = 0;
        // Auto mode only works while standing on map 72 (Okaza)
        if (MapInfo.currentMapId
                != 72) {
            GameUi.showMessage("\u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto");
            GameUi.showMessage("0");
        } else {
            GameUi.sendRequest(30,
                    0, 0);
            int next;
            do {
                next = i + 1;
                Controller.getInstance()
                        .performAction();
                GameLoop.tick();
                try {
                    // An interrupt is only printed; the loop keeps going and still finishes every
                    // round.
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i = next;
            } while (next
                    <= limit);
        }
    }

    /**
     * With the delay at 0, later runs loop without pausing until cinitclone sets it back to 10 ms.
     */
    public static void clears() {
        delayMillis = 0L;
        count = 0;
    }
}
