/*
 * Only when KeyPlugin.mapId is 72, clicks once, then repeatedly advances the AutoController and
 * refreshes the Screen, sleeping delayMillis between steps; the static delay is set by initStatics
 * and zeroed by clears.
 */
package app;

import java.util.Random;

public final class TimedTask
        implements Runnable {
    static {
        Static.regClass(54);
        initStatics();
    }

    private             int  limit;
    public static       long delayMillis;
    public static       int  total;

    public static void initStatics() {
        delayMillis = 10L;
        new Random();
    }

    TimedTask(int limit) {
        this.limit = limit;
    }

    @Override public final void run() {
        int compteur = 0;
        // Auto only works while standing at the expected location
        if (KeyPlugin.mapId != 72) {
            Mouse.showMessage("\u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto");
            Mouse.showMessage("0");
        } else {
            Mouse.click(30, 0, 0);
            int next;
            // Runs limit + 1 steps because the check is next <= limit: limit 2 steps at next 1, 2,
            // 3, and limit 0 or below still steps once.
            do {
                next = compteur + 1;
                AutoController.getInstance().step();
                Screen.update();
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    // Interruption is only printed, so the loop continues.
                    e.printStackTrace();
                }
                compteur = next;
            } while (next <= limit);
        }
    }

    public static void clears() {
        delayMillis = 0L;
        total = 0;
    }
}
