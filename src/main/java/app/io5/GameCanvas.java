/*
 * Singleton full-screen canvas that forwards key, pointer and paint events to a GameEngine and,
 * when run on its own thread, calls engine.update() at a fixed frame rate. The engine field must
 * be assigned before any event or run() arrives, since every handler dereferences it. The static
 * running flag controls the loop, and clears() resets both it and the singleton.
 */
package app.io5;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas extends Canvas implements Runnable {
   public static GameCanvas instance;
   public GameEngine engine;
   public static boolean running;
   private int layoutMode = 1;
   public GameCanvas() {
      this.setFullScreenMode(true);
      this.layoutMode = 1;
      ScreenConfig.mode = 1;
   }

   public static GameCanvas getInstance() {
      if(instance == null) {
         instance = new GameCanvas();
      }

      return instance;
   }

   public final int viewHeight() {
      // Only mode 1 reports the real canvas size; any other mode yields 0.
      return this.layoutMode == 1?this.getHeight():0;
   }

   public final int viewWidth() {
      return this.layoutMode == 1?this.getWidth():0;
   }

   @Override
   protected final void leyPressed(int keyCode) {
      this.engine.keyPressed(keyCode);
   }

   @Override
   protected final void leyReleased(int keyCode) {
      this.engine.keyReleased(keyCode);
   }

   @Override
   protected final void PAINT(Graphics g) {
      this.engine.paint(g);
   }

   // Pointer coordinates are scaled down by the layout mode before reaching the engine.
   protected final void pointerDragged(int x, int y) {
      // Mode 1 leaves coordinates unchanged, so (240, 100) reaches the engine as (240, 100).
      this.engine.pointerDragged(x / this.layoutMode, y / this.layoutMode);
   }

   protected final void pointerPressed(int x, int y) {
      this.engine.pointerPressed(x / this.layoutMode, y / this.layoutMode);
   }

   protected final void pointerReleased(int x, int y) {
      this.engine.pointerReleased(x / this.layoutMode, y / this.layoutMode);
   }

   @Override
   public final void run() {
      try {
         Thread.sleep(10L);
      } catch (InterruptedException e) {
         ;
      }

      running = true;

      while(running) {
         try {
            long time = System.currentTimeMillis();
            this.engine.update();
            time = System.currentTimeMillis() - time;

            try {
               // If update took 5 ms, this sleeps FRAME_MILLIS minus 5; if it took the whole frame
               // or longer, it still sleeps 1 ms.
               Thread.sleep(time < FrameTiming.FRAME_MILLIS?FrameTiming.FRAME_MILLIS - time:1L);
            } catch (InterruptedException e) {
               ;
            }
         } catch (Exception e) {
            try {
               Thread.sleep(1000L);
            } catch (InterruptedException e1) {
               e1.printStackTrace();
            }

            e.printStackTrace();
         }
      }

   }

   public static void cinitclone() {
   }

   public static void clears() {
      // Ends the loop after its current pass, and the next getInstance() builds a fresh canvas.
      instance = null;
      running = false;
   }

   static {
      Static.regClass(22);
      cinitclone();
   }
}
