/*
 * Runs a loop of engine steps only when Status.code is 72, pausing between steps for the shared
 * static delay. The delay is set to 10 ms when the class loads, and clears() sets it to 0.
 */
import java.util.Random;

public final class AutoRunner implements Runnable {

    public static long delay;

    public static int counter;

    static {
        Static.regClass(54);
        cinitclone();
    }

    public static void clears() {
        delay = 0L;
        counter = 0;
    }

    public static void cinitclone() {
        delay = 10L;
        new Random();
    }

    @Override
    public final void run() {
        // auto only works while standing at Okaza (id 72)
        if (Status.code == 72) {
            Logger.configure(30, 0, 0);
            int step = 0;
            // the body always runs at least once
            do {
                // Counting from 1 against step <= level gives level + 1 passes, so level 2 runs
                // three times.
                step++;
                Engine.next().process();
                State.commit();
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException x) {
                    // An interrupt is only printed, and the loop carries on.
                    x.printStackTrace();
                }
            } while (step <= level);
        } else {
            Logger.log("Đứng ở Okaza để auto");
            Logger.log("0");
        }
    }

    private int level;

    AutoRunner(final int level) {
        this.level = level;
    }
}
