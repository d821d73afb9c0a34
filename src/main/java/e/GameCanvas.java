/*
 * A full-screen canvas that forwards key, paint and pointer events to a Game and, when run on a
 * thread, drives the game's update loop at a fixed frame interval. getInstance creates one shared
 * instance lazily, and clears drops it and stops the loop. The game field must be set before any
 * event arrives or run starts, because every handler calls into it directly.
 */
package e;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas extends Canvas implements Runnable {
    static {
        Static.regClass(22);
        cinitclone();
    }

    public static GameCanvas instance;
    public static boolean running;
    public Game game;
    /**
     * Set to 1 by the constructor, so pointer coordinates pass through unchanged and the view size
     * equals the canvas size.
     */
    private int screenMode;
    
    public GameCanvas() {
        screenMode = 1;
        setFullScreenMode(true);
        screenMode = 1;
        Settings.ready = 1;
    }
    
    public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }
    
    /**
     * Returns 0 for any screen mode other than 1.
     */
    public final int getViewHeight() {
        int height = 0;
        if (screenMode == 1) height = getHeight();
        return height;
    }
    
    public final int getViewWidth() {
        int width = 0;
        if (screenMode == 1) width = getWidth();
        return width;
    }
    
    @Override
    protected final void leyPressed(int keyCode) {
        game.onKeyPressed(keyCode);
    }
    
    @Override
    protected final void leyReleased(int keyCode) {
        game.onKeyReleased(keyCode);
    }
    
    @Override
    protected final void PAINT(Graphics g) {
        game.onPaint(g);
    }
    
    // Pointer coordinates are divided by the screen mode before being passed on
    protected final void pointerDragged(int x, int y) {
        int ptrX = x / screenMode;
        int ptrY = y / screenMode;
        game.onPointerDragged(ptrX, ptrY);
    }
    
    protected final void pointerPressed(int x, int y) {
        int ptrX = x / screenMode;
        int ptrY = y / screenMode;
        game.onPointerPressed(ptrX, ptrY);
    }
    
    protected final void pointerReleased(int x, int y) {
        int ptrX = x / screenMode;
        int ptrY = y / screenMode;
        game.onPointerReleased(ptrX, ptrY);
    }
    
    @Override
    public final void run() {
        try {
            // Waits 10 ms before the first update.
            Thread.sleep(10L);
        } catch (InterruptedException e) {}
        
        long startTime, diff, remainder;
        running = true;
        // The flag is checked once per frame, so after clears sets it false the loop ends when the
        // current frame finishes.
        while (running) {
            try {
                startTime = System.currentTimeMillis();
                game.update();
                // For example, if FRAME_MS is 50 and an update takes 20 ms, the thread sleeps 30
                // ms, and an update of 60 ms leaves a 1 ms sleep.
                diff = System.currentTimeMillis() - startTime;
                try {
                    // Sleep for the rest of the frame, at least 1 ms
                    remainder = diff < Timing.FRAME_MS ? Timing.FRAME_MS - diff : 1;
                    Thread.sleep(remainder);
                } catch (InterruptedException e) {}
            } catch (Exception ex) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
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
