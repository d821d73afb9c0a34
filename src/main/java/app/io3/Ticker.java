/*
 * Runs a repeated automatic action on its own thread: on map 72 it sends one request, then calls
 * the shared AutoManager action repeatedly, pausing between calls by the static sleepMillis that
 * every instance shares.
 */
package app.io3;

import java.util.Random;

import app.AutoManager;
import app.Service;
import app.Static;
import game.GameMap;

public final class Ticker
implements Runnable {
    private int limit;
    public static long sleepMillis;
    public static int total;

    public Ticker(int mx) {
        this.limit = mx;
    }

    public final void run() {
        int count = 0;
        // Only runs on map 72; anywhere else the player is told where to stand.
        if (GameMap.currentMapId != 72) {
            Service.chat("\u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto");
            Service.chat("0");
        } else {
            Service.getInstance().request(30, 0, 0);
            int next;
            do {
                // With limit 2, next runs 1, 2, 3, so performAction is called three times; a limit
                // of 0 or below still gives one call.
                next = count + 1;
                AutoManager.getInstance().performAction();
                try {
                    Thread.sleep(sleepMillis);
                }
                catch (InterruptedException e) {
                    // An interrupt only prints the trace; the loop keeps going.
                    e.printStackTrace();
                }
                count = next;
            } while (next <= this.limit);
        }
    }

    public static void clears() {
        Ticker.sleepMillis = 0L;
        Ticker.total = 0;
    }

    static {
        Static.regClass(54);
        Ticker.cinitclone();
    }

    public static void cinitclone() {
        // Ten-millisecond default pause; clears sets it to zero, so later runs loop without
        // waiting.
        Ticker.sleepMillis = 10L;
        new Random();
    }
}
