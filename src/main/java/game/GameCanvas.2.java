/*
 * Lazily created singleton canvas that forwards key, paint and pointer events to a Game and drives
 * its update loop on a thread. Pointer coordinates are divided by screenMode before forwarding.
 * run loops while the static running flag holds, pacing each update against GameConfig.frameDelay,
 * and clears resets the singleton and stops the loop. The game field must be set before events or
 * run arrive, since every handler dereferences it.
 */
package game;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas extends Canvas implements Runnable {
    public static GameCanvas instance;
    public static boolean running;
    private int screenMode = 1;
    public Game game;

    static {
        Static.regClass(22);
        cinitclone();
    }

    public GameCanvas() {
        setFullScreenMode(true);
        this.screenMode = 1;
        AppState.canvasInitialized = 1;
    }

    public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }

    public final int getScreenHeight() {
        // Any mode other than 1 reports a size of 0.
        int height = this.screenMode == 1 ? getHeight() : 0;
        return height;
    }

    public final int getScreenWidth() {
        int width = this.screenMode == 1 ? getWidth() : 0;
        return width;
    }

    @Override
    protected final void leyPressed(int keyCode) {
        this.game.keyPressed(keyCode);
    }

    @Override
    protected final void leyReleased(int keyCode) {
        this.game.keyReleased(keyCode);
    }

    @Override
    protected final void PAINT(Graphics g) {
        this.game.paint(g);
    }

    protected final void pointerDragged(int x, int y) {
        // With screenMode 1 coordinates pass unchanged; with 2, a touch at (100, 50) would reach
        // the game as (50, 25).
        int scaledX = x / this.screenMode;
        y /= this.screenMode;
        this.game.pointerDragged(scaledX, y);
    }

    protected final void pointerPressed(int x, int y) {
        int scaledX = x / this.screenMode;
        y /= this.screenMode;
        this.game.pointerPressed(scaledX, y);
    }

    protected final void pointerReleased(int x, int y) {
        int scaledX = x / this.screenMode;
        y /= this.screenMode;
        this.game.pointerReleased(scaledX, y);
    }

    @Override
    public final void run() {
        try { Thread.sleep(10L); } catch (InterruptedException e) {}
        running = true;
        while (running) {
            try {
                long start = System.currentTimeMillis();
                this.game.update();
                // For example, with frameDelay 50, an update taking 20 ms sleeps 30 ms, while one
                // taking 60 ms sleeps 1 ms.
                long elapsed = System.currentTimeMillis() - start;
                try {
                    // sleep for the rest of the frame, at least 1 ms
                    Thread.sleep(elapsed < GameConfig.frameDelay ? GameConfig.frameDelay - elapsed : 1L);
                } catch (InterruptedException e) {}
            } catch (Exception e) {
                // A failing update pauses the loop for a second and is printed, but the loop keeps
                // running.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
        GameCanvas.instance = null;
        // Clearing running ends the run loop after its current pass.
        GameCanvas.running = false;
    }
}
