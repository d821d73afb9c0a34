/*
 * Runs a step loop when the current map id is 72: it sends one action, then advances the auto
 * controller and refreshes the display value+1 times, pausing sleepMillis each step. On any other
 * map it only sends two text messages.
 */
package app.io9;

import java.util.Random;

public final class BranoTro implements Runnable {
    
    public static long sleepMillis;
    public static int counter;
    private int value;

    static {
        Static.regClass(54);
        // Sets the default pause to 10 ms when the class loads.
        cinitclone();
    }

    public static void cinitclone() {
        sleepMillis = 10L;
        new Random();
    }
    
    BranoTro(int valueIn){
       value = valueIn;
    }
    
    @Override
    public final void run() {
        int i = 0;
        // The auto loop only runs on map 72
        if (GameMap.mapId != 72) {
            Service.sendText("\u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto");
            Service.sendText("0");
        } else {
            Service.sendAction(30, 0, 0);
            // A do-while always steps at least once, so value 3 gives four steps (i = 0 to 3).
            do {
                AutoController.getInstance().step();
                Display.update();
                try {
                    Thread.sleep(sleepMillis);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop keeps going.
                    e.printStackTrace();
                }
                i = i + 1;
            } while (i <= value);
        }
    }

    public static void clears(){
        // A zero pause makes later runs step without waiting.
        sleepMillis = 0L;
        counter = 0;}
}
