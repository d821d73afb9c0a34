/*
 * Full-screen canvas that hands key, pointer and paint events to an Engine and drives it with a
 * fixed-rate update loop in run. Each handler calls engine directly, so engine must be set before
 * events or run arrive. getInstance lazily creates one shared canvas; clears drops it and stops
 * the loop.
 */
package g;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas extends Canvas implements Runnable {
    private int scale = 1;
    public static GameCanvas instance;
    public static boolean running;
    public Engine engine;

    static {
        Static.regClass(22);
        cinitclone();
    }

    public GameCanvas() {
        setFullScreenMode(true);
        scale = 1;
        GameState.ready = 1;
    }
    
    
    public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }
    
    /**
     * Gives the real height only while scale is 1; any other scale yields 0.
     */
    public final int canvasHeight() {
        int result = 0;
        if (scale == 1)
            result = getHeight();
        return result;
    }
    
    public final int canvasWidth() {
        int result = 0;
        if (scale == 1)
            result = getWidth();
        return result;
    }
    
    @Override
    protected final void leyPressed(int keyCode) {
        engine.keyPressed(keyCode);
    }

    @Override
    protected final void leyReleased(int keyCode) {
        engine.keyReleased(keyCode);
    }

    @Override
    protected final void PAINT(Graphics g) {
        engine.paint(g);
    }
    
    
    protected final void pointerDragged(final int x, final int y) {
        // Dividing by scale gives the engine unscaled coordinates; with scale 1 they pass through
        // unchanged.
        engine.pointerDragged(x / scale, y / scale);
    }

    protected final void pointerPressed(final int x, final int y) {
        engine.pointerPressed(x / scale, y / scale);
    }

    protected final void pointerReleased(final int x, final int y) {
        engine.pointerReleased(x / scale, y / scale);
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException ex) {
        }
        // The loop checks this flag once per frame, so clearing it ends the loop after the current
        // update.
        running = true;
        long t1, t2;
        while (running) {
            try {
                t1 = System.currentTimeMillis();
                engine.update();
                t2 = System.currentTimeMillis() - t1;
                try {
                    // If update took 4 ms and FRAME_MS were 20, this sleeps 16 ms; an overrun
                    // still sleeps 1 ms.
                    Thread.sleep((t2 < Timing.FRAME_MS) ? Timing.FRAME_MS - t2 : 1);
                } catch (InterruptedException ex) {
                }
            } catch (Exception ex) {
                // An exception from update pauses for a second and is printed, then the loop goes
                // on.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex1) {
                    ex1.printStackTrace();
                }
                ex.printStackTrace();
            }
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
        running = false;
    }
}
