/*
 * Full-screen MIDP canvas, kept as a lazily created singleton, that passes key, pointer and paint
 * events to its Game and drives a frame loop in run(). The loop calls game.onShow each pass and
 * sleeps out the rest of Game.frameTime. The static running flag ends the loop, and clears()
 * resets it. The game field must be set before events arrive or run() starts.
 */
package d;

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

import app.Static;
import app.io3.Painter;
import game.Game;

public final class GameCanvas extends Canvas implements Runnable {
   public static GameCanvas instance;
   /**
    * Scale is always 1 here, so pointer coordinates pass through unchanged and the screen sizes
    * report the real canvas size.
    */
   private int scale = 1;
   public Game game;
   public static boolean running;
   /** Room the weather keeps above the view and beside it (none). */
   public static int topMargin;
   public static int sideMargin;

   public GameCanvas() {
      this.setFullScreenMode(true);
      this.scale = 1;
      Painter.unitScale = 1;
   }

   public static GameCanvas getInstance() {
      if(instance == null) {
         instance = new GameCanvas();
      }

      return instance;
   }

   public final int screenHeight() {
      return this.scale == 1?this.getHeight():0;
   }

   public final int screenWidth() {
      return this.scale == 1?this.getWidth():0;
   }

   @Override
   protected final void keyPressed(int key) {
      this.game.keyPressed(key);
   }

   @Override
   protected final void keyReleased(int key) {
      this.game.keyReleased(key);
   }

   @Override
   protected final void paint(Graphics g) {
      this.game.paint(g);
   }

   protected final void pointerDragged(int x, int y) {
      int rx = x / this.scale;
      int ry = y / this.scale;
      this.game.pointerDragged(rx, ry);
   }

   protected final void pointerPressed(int x, int y) {
      int rx = x / this.scale;
      int ry = y / this.scale;
      this.game.pointerPressed(rx, ry);
   }

   protected final void pointerReleased(int x, int y) {
      int rx = x / this.scale;
      int ry = y / this.scale;
      this.game.pointerReleased(rx, ry);
   }

   @Override
   public final void run() {
      try {
         Thread.sleep(10L);
      } catch (InterruptedException ignored) {}

      // Because running is static, clears() ends this loop after the current frame.
      running = true;

      while(running) {
         try {
            long tStart = System.currentTimeMillis();
            this.game.onShow();
            long tEnd = System.currentTimeMillis();
            long tDelta = tEnd - tStart;
            // Sleep for the rest of the frame, or at least 1 ms
            long dT = tDelta < Game.frameTime? Game.frameTime - tDelta : 1L;

            try {
               Thread.sleep(dT);
            } catch (InterruptedException ignored) {}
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

   public static void cinitclone() {
   }

   // Resets the static state of this class
   public static void clears() {
      // The next getInstance() call builds a new canvas.
      instance = null;
      running = false;
   }

   static {
      Static.regClass(22);
      cinitclone();
   }
}
