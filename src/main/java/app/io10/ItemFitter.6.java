/*
 * Runs a background pass loop only when Hub.mode is 72: each pass refreshes the Tracker instance,
 * flushes the Scheduler, then sleeps delayMs; any other mode just shows two Panel messages. The
 * static delayMs and fitCount are shared across instances.
 */
package app.io10;

import java.util.Random;

public final class ItemFitter implements Runnable {
    public static long delayMs;       // 10
    public static int fitCount;
    private int limit;
    static {
        Static.regClass(54);
        cinitclone();
    }



    public static void cinitclone() {
        delayMs = 10L;
        new Random();

    }


    ItemFitter(int n) {
        limit = n;
    }
    @Override
    public final void run() {
        int i = 0;
        if(Hub.mode != 72){
            Panel.show("Đứng ở Okaza để auto");
            Panel.show("0");
        }
        else{
            Panel.reset(30, 0, 0);
            // runs limit + 1 passes, pausing delayMs between each
            do{
                // Incrementing before the test means limit 2 gives passes at i = 1, 2, 3.
                i += 1;
                Tracker.instance().refresh();
                Scheduler.flush();
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop keeps going.
                    e.printStackTrace();
                }
            } while(i <= limit);
        }
    }

    public static void clears(){
        // After this, later passes sleep for zero milliseconds.
        delayMs = 0L;
        fitCount = 0;
    }
}
