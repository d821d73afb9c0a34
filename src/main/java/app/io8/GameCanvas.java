/*
 * Singleton canvas that hands key, paint and pointer events to its engine and drives the engine's
 * update at a fixed frame rate on whichever thread calls run(). The engine field must be assigned
 * before events arrive or run() starts. clears() drops the singleton and stops the loop.
 */
package app.io8;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas extends Canvas implements Runnable
{
    // Used both as the "screen ready" flag and as the pointer coordinate divisor
    private int screenFlag;

    public static GameCanvas instance;

    public static boolean running;

    public GameEngine engine;

    static
    { Static.regClass(22); cinitclone(); }

    public GameCanvas()
    {
        screenFlag = 1;
        setFullScreenMode(true);
        screenFlag = 1;
        host.ready = 1;
    }

    public static GameCanvas getInstance()
    {
        // Created on the first call; later calls return the same object until clears() resets it.
        if(instance == null)
        {
            instance = new GameCanvas();
        }
        return instance;
    }

    public final int getCanvasHeight()
    {
        // Any flag value other than 1 makes both size getters report 0.
        return screenFlag != 1 ? 0 : getHeight();
    }

    public final int getCanvasWidth()
    {
        return screenFlag != 1 ? 0 : getWidth();
    }

    @Override
    protected final void leyPressed(int key)
    {
        engine.onKeyPressed(key);
    }

    @Override
    protected final void leyReleased(int key)
    {
        engine.onKeyReleased(key);
    }

    @Override
    protected final void PAINT(Graphics g)
    {
        engine.onPaint(g);
    }

    protected final void pointerDragged(int x, int y)
    {
        // With the flag at 1 the coordinates pass through unchanged.
        x /= screenFlag;
        y /= screenFlag;
        engine.onPointerDragged(x, y);
    }

    protected final void pointerPressed(int x, int y)
    {
        x /= screenFlag;
        y /= screenFlag;
        engine.onPointerPressed(x, y);
    }

    protected final void pointerReleased(int x, int y)
    {
        x /= screenFlag;
        y /= screenFlag;
        engine.onPointerReleased(x, y);
    }

    @Override
    public final void run()
    {
        try
        {
            Thread.sleep(10L);
        }
        catch(InterruptedException ignored) { }
        // Set here, so a clears() made before run() starts does not stop the loop.
        running = true;
        do
        {
            // The flag is checked once per pass, so clearing it mid-update still lets that frame
            // finish.
            if(!running)
            {
                break;
            }
            try
            {
                long l = System.currentTimeMillis();
                engine.update();
                // Example: with frameMillis 40 and an update taking 15 ms, the thread sleeps 25
                // ms; an update taking 50 ms gets only 1 ms.
                l = System.currentTimeMillis() - l;
                try
                {
                    // Sleep for the rest of the frame, at least 1 ms
                    Thread.sleep(l >= frameTimer.frameMillis ? 1L : frameTimer.frameMillis - l);
                }
                catch(InterruptedException ignored) { }
            }
            catch(Exception exception)
            {
                try
                {
                    // An exception from update pauses the loop one second, prints its trace, then
                    // the loop continues.
                    Thread.sleep(1000L);
                }
                catch(InterruptedException interruptedexception)
                {
                    interruptedexception.printStackTrace();
                }
                exception.printStackTrace();
            }
        } while(true);
    }

    public static void cinitclone()
    {
    }

    public static void clears()
    {
        // Clearing running ends run() at its next check.
        instance = null;
        running = false;
    }
}
