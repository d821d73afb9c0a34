/*
 * Full-screen singleton canvas that forwards key, paint and pointer events to its input field and,
 * when run on a thread, calls input.update once per frame. Every handler and run() use input, so
 * it must be set before events or run() arrive. clears() resets the shared static state and stops
 * the loop after its current frame.
 */
package app.io;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas extends Canvas implements Runnable {

   public static GameCanvas instance;

   private int scale = 1;

   public static boolean running;
   public InputHandler input;

   static {
      Static.regClass(22);
      cinitclone();
   }

   /**
    * Creates the canvas on the first call and then returns that same instance.
    */
   public static GameCanvas getInstance() {
      if (instance == null) {
         instance = new GameCanvas();
	  }
	  return instance;
   }

   public GameCanvas() {
      super();
      setFullScreenMode(true);
      scale = 1;
	  Settings.input = 1;
   }

   public final int getViewHeight() {
      return scale == 1 ? getHeight() : 0;
   }

   public final int getViewWidth() {
      return scale == 1 ? getWidth() : 0;
   }

   @Override
   protected final void leyPressed(int code) {
      input.leyPressed(code);
   }

   @Override
   protected final void leyReleased(int code) {
      input.leyReleased(code);
   }

   @Override
   protected final void PAINT(Graphics g) {
      input.PAINT(g);
   }
   /**
    * Integer division maps screen points to view points; with scale 2, x=301 becomes 150, while
    * scale 1 leaves values unchanged.
    */
   protected final void pointerDragged(int x, int y) {
      x = x / scale;
      y = y / scale;
      input.onPointerDragged(x, y);
   }

   protected final void pointerPressed(int x, int y) {
      x = x / scale;
      y = y / scale;
      input.onPointerPressed(x, y);
   }

   protected final void pointerReleased(int x, int y) {
      x = x / scale;
      y = y / scale;
      input.onPointerReleased(x, y);
   }
   
   @Override
   public final void run() {

      try {
         Thread.sleep(10L);
      } catch (InterruptedException e) {
      }
      running = true;
      while (running) {
         try {
            long time = System.currentTimeMillis();

            input.update();

            time = System.currentTimeMillis() - time;

            // sleep for the rest of the frame, at least 1 ms
            try {
                // If update took 6 ms of a 16 ms frame this sleeps 10 ms; at 20 ms it still sleeps
                // 1 ms.
                Thread.sleep(time < Timing.frameTime ? Timing.frameTime - time : 1);
            } catch (InterruptedException e) {
            }
         }
         catch (Exception runGame) {
            // Pausing a second before retrying keeps a repeating exception from spinning the loop.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runGame.printStackTrace();
         }
      }
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
      running = false;
   }
}
