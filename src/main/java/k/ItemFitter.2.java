/*
 * Full-screen canvas singleton that forwards key, paint and pointer events to a Game and drives
 * game.update() from its own run loop at a fixed frame length. The game field must be set before
 * events arrive or run starts, and clears() resets the shared instance and ends the loop.
 */
package k;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class ItemFitter extends lib.Canvas
  implements Runnable
{

  public static ItemFitter instance = null;
  /**
   * Checked before each frame, so setting it false makes run return at its next iteration.
   */
  public static boolean running = false;
  private int mode = 1;
  public Game game;

  static
  {
    Static.regClass(22);
    cinitclone();
  }

  public ItemFitter()
  {
    setFullScreenMode(true);
    mode = 1;
    ScreenConfig.scale = 1;
  }

  public static ItemFitter getInstance()
  {
    if(instance == null)
      instance = new ItemFitter();
    return instance;
  }

  public final int getCanvasHeight()
  {
    return mode != 1 ? 0 : getHeight();
  }

  public final int getCanvasWidth()
  {
    return mode != 1 ? 0 : getWidth();
  }

  @Override
  protected final void leyPressed(int i)
  {
    game.onKeyPressed(i);
  }

  @Override
  protected final void leyReleased(int i)
  {
    game.onKeyReleased(i);
  }

  @Override
  protected final void PAINT(Graphics g)
  {
    game.onPaint(g);
  }

  protected final void pointerDragged(int x, int y)
  {
    // Pointer coordinates are divided by mode, which stays 1 here, so they pass through unchanged;
    // mode must never be zero.
    x /= mode;
    y /= mode;
    game.onPointerDragged(x, y);
  }

  protected final void pointerPressed(int x, int y)
  {
    x /= mode;
    y /= mode;
    game.onPointerPressed(x, y);
  }

  protected final void pointerReleased(int x, int y)
  {
    x /= mode;
    y /= mode;
    game.onPointerReleased(x, y);
  }

  @Override
  public final void run()
  {
    try
    {
      Thread.sleep(10L);
    }
    catch(InterruptedException e)
    {
    }
    // Set only after the initial 10 ms pause, so a clears() made during that pause is overridden.
    running = true;
    do
      if(running)
        try
        {
          long currentTimeMillis = System.currentTimeMillis();
          game.update();
          currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
          try
          {
            // sleep for the rest of the frame, at least 1 ms
            Thread.sleep(currentTimeMillis >= (long)timing.FRAME_MS ? 1L : timing.FRAME_MS - currentTimeMillis);
          }
          catch(InterruptedException e)
          {
            // An interrupted sleep skips straight to the next frame.
            continue;
          }
        }
        catch(Exception e)
        {
          // A failing update waits one second before logging and retrying, keeping repeated errors
          // from spinning the loop.
          try
          {
            Thread.sleep(1000L);
          }
          catch(InterruptedException e1)
          {
            e1.printStackTrace();
          }
          e.printStackTrace();
        }
      else
        return;
    while(true);
  }

  public static void cinitclone()
  {
  }

  public static void clears()
  {
    instance = null;
    running = false;
  }

}
