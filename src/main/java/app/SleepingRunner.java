/*
 * Runs a paced loop when the session is in the required state: it configures the host, then
 * repeatedly refreshes the next scheduled item, applies updates and sleeps the shared static
 * delay; otherwise it logs two messages.
 */
package app;

import java.util.Random;

public final class SleepingRunner implements Runnable {
    public static long sleepMillis;
    public static int count;
    private int loopCount;

    static {
        Static.regClass(54);
        cinitclone();
    }

    public static void cinitclone() {
        sleepMillis = 10L;
        new Random();
    }

    SleepingRunner(int loops) {
        this.loopCount = loops;
    }

    @Override
    public final void run() {
        // auto mode only runs while in state 72
        if (Session.state == 72) {
            Host.configure(30, 0, 0);

            int i = 0;
            int i2;
            // The check comes after each pass, so the body runs loopCount + 1 times: loops 2 gives
            // three passes, and zero or a negative value gives one.
            do {
                i2 = i + 1;
                Scheduler.next().refresh();
                Updater.apply();
                try {
                    // An interrupt is only printed, so the loop keeps going.
                    Thread.sleep(sleepMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i = i2;
            } while (i2 <= this.loopCount);
        } else {
            Host.log("\u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto");
            Host.log("0");
        }


    }

    public static void clears() {
        // After this, later loops run without pausing.
        sleepMillis = 0L;
        count = 0;
    }
}
