/*
 * Full-screen singleton canvas that passes key, pointer and paint events to its game field and
 * runs a fixed-rate loop calling game.update. getInstance creates the shared instance on first
 * use. run loops while the static running flag is true, and clears drops the instance and clears
 * that flag. game must be assigned before events or the loop start, since every handler
 * dereferences it.
 */
package app;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas
 extends Canvas implements Runnable 
{
    
    private int scaleMode=  1;
    private static GameCanvas instance;
    
    private static boolean running;

    public Game game;

    static {
        Static.regClass(22);
        cinitclone();
    }

    public GameCanvas()
	 {
        setFullScreenMode(true);
        scaleMode = 1;
        ScreenConfig.scale = 1;
    }

    public static GameCanvas getInstance() {
        if (instance == null)
            instance = new GameCanvas();
        return instance;
    }

    /**
     * Any scaleMode other than 1 reports a visible size of 0.
     */
    public final int visibleHeight() {return scaleMode == 1 ? getHeight() : 0;}
    public final int visibleWidth() {return scaleMode == 1 ? getWidth() : 0;}

    /* Implementations of Canvas class methods */
    @Override
    protected final void leyPressed(int param) {
        game.keyPressed(param);
    }
    
    @Override
    protected final void leyReleased(int param) {
        game.keyReleased(param);
    }

    @Override
    protected final void PAINT(Graphics g) {
        game.paint(g);
    }

    // Pointer coordinates are divided by the scale before being passed on
    protected final void pointerDragged(int x,int y) {
        // With scaleMode 1, as the constructor sets, coordinates pass through unchanged.
        x /= scaleMode;
        y /= scaleMode;
        game.pointerDragged(x,y);
    }
    
    protected final void pointerPressed(int x,int y) {
        x /= scaleMode;
        y /= scaleMode;
        game.pointerPressed(x,y);
    }
    
    protected final void pointerReleased(int x,int y) {
        x /= scaleMode;
        y /= scaleMode;
        game.pointerReleased(x,y);
    }
    
    /* Implementation of Runnable interface methods */
    public final void run() {
		try {Thread.sleep(10);} catch (InterruptedException e1) {}
		// Set after the initial 10 ms pause, so a clears call during that pause is overridden.
		running = true;
        while (running) {
	 		try{
	            long l1 = System.currentTimeMillis();
		        game.update();
		        long l2 = System.currentTimeMillis() - l1;
		
		        try {
		            // With frameDelay 40 and a 15 ms update, this sleeps 25 ms; an update of 40 ms
		            // or more gets a 1 ms sleep.
		            Thread.sleep(l2 < GameConfig.frameDelay ? GameConfig.frameDelay-l2 : 1L);
		        } catch (InterruptedException e) {
		        }
	        }catch (Exception e){           
		        // An exception from update does not end the loop: it waits a second, prints the
		        // trace and continues.
		        try {
		            Thread.sleep(1000);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
		        }
	            e.printStackTrace();
	        }
        }
    }

    public static void cinitclone() {}
    
    public static void clears()    {
        instance = null;
        running = false;
    }
}
