/*
 * Serves as a singleton full-screen canvas that forwards key, pointer and paint events to a
 * GameHandler and runs a fixed-rate update loop on whichever thread calls run. The handler field
 * must be set before events arrive or run starts, since every callback calls it directly. The
 * static running flag, shared with clears, controls the loop, and clears also drops the singleton
 * so getInstance builds a fresh canvas.
 */
import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas extends lib.Canvas implements Runnable {
  public static GameCanvas instance;
  public static boolean running;
  /**
   * Divides pointer coordinates and gates the reported view size; only state 1 reports the real
   * canvas size.
   */
  private int screenState = 1;
  public GameHandler handler;

  static {
    Static.regClass(22);
    cinitclone();
  }

  public static GameCanvas getInstance() {
    if (GameCanvas.instance == null) {
      GameCanvas.instance = new GameCanvas();
    }
    return GameCanvas.instance;
  }

  public final int getViewHeight() {
    // Any state other than 1 reports a zero-sized view.
    return this.screenState == 1 ? this.getHeight() : 0;
  }

  public final int getViewWidth() {
    return this.screenState == 1 ? this.getWidth() : 0;
  }

  public GameCanvas() {
    this.setFullScreenMode(true);
    this.screenState = 1;
    config.mode = 1;
  }

  @Override
  protected final void leyPressed(final int key) {
    handler.keyPressed(key);
  }

  @Override
  protected final void leyReleased(final int key) {
    handler.keyReleased(key);
  }

  @Override
  protected final void PAINT(final javax.microedition.lcdui.Graphics g) {
    handler.paint(g);
  }

  protected final void pointerDragged(final int x, final int y) {
    // With screenState 1, a touch at (120, 80) reaches the handler unchanged.
    final int xx = x / this.screenState;
    final int yy = y / this.screenState;
    handler.pointerDragged(xx, yy);
  }

  protected final void pointerPressed(final int x, final int y) {
    final int xx = x / this.screenState;
    final int yy = y / this.screenState;
    handler.pointerPressed(xx, yy);
  }

  protected final void pointerReleased(final int x, final int y) {
    final int xx = x / this.screenState;
    final int yy = y / this.screenState;
    handler.pointerReleased(xx, yy);
  }

  @Override
  public final void run() {
    // Short pause before the main loop starts.
    try {
      Thread.sleep(10);
    } catch (final InterruptedException ie) {
      // Do nothing
    }

    // Main game loop.
    GameCanvas.running = true;
    while (GameCanvas.running) {
      try {
        final long start = System.currentTimeMillis();
        handler.update();
        final long delay = System.currentTimeMillis() - start;
        try {
          // Sleeps off the rest of the frame budget; an update that takes a whole frame or longer
          // still yields for 1 ms.
          final long pause = delay < timing.FRAME_MILLIS
              ? timing.FRAME_MILLIS - delay
              : 1;
          Thread.sleep(pause);
        } catch (final InterruptedException ie) {
          // Do nothing!
        }
      } catch (final Exception ex) {
        // A failing update is logged after a one-second back-off, and the loop keeps running.
        try {
          Thread.sleep(1000);
        } catch (final InterruptedException ie) {
          ie.printStackTrace();
        }
        ex.printStackTrace();
      }
    }
  }

  public static void cinitclone() {
  }

  public static void clears() {
    // Clearing running ends run after its current iteration; the next getInstance creates a new
    // canvas.
    GameCanvas.instance = null;
    GameCanvas.running = false;
  }
}
