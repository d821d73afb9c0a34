/*
 * Runs one worker thread that drives repeated game steps, each followed by a refresh and a pause
 * read from the shared static delay; the static block sets that delay to 10 ms, and clears()
 * zeroes it along with counter.
 */
package app.io2;

import java.util.Random;

public final class Worker implements Runnable {

    // Delay between steps, in milliseconds
    public static long timeMillis;

    public static int counter;

    private int count;

    Worker(int count) {
        this.count = count;
    }

    public static void initStatics() {
        timeMillis = 10L;
        new Random();
    }

    static {
        Static.regClass(54);
        {
            initStatics();
        }
    }

    public static void clears() {
        timeMillis = 0L;
        counter = 0;
    }

    @Override
    public final void run() {
        int done = 0;
        // Only works on map 72; otherwise tell the player where to stand
        if (GameMap.currentMapId != 72) {
            GameActions.showMessage("\u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto");
            GameActions.showMessage("0");
        } else {
            GameActions.doAction(30, 0, 0);
            int next;
            // The body runs count + 1 times, since next is checked after the step; for count 3,
            // next goes 1, 2, 3, 4, and zero still runs once.
            do {
                next = done + 1;
                GameController.getInstance().step();
                AutoHelper.refresh();

                try {
                    // timeMillis is read on every pass, so a change made elsewhere takes effect
                    // mid-run; after clears() it is zero.
                    Thread.sleep(timeMillis);
                } catch (InterruptedException e) {
                    // An interrupt is only printed and the loop keeps going.
                    e.printStackTrace();
                }
                done = next;
            } while (next <= count);
        }
    }

}
