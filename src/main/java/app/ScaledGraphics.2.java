/*
 * Maps drawing calls given in logical units onto an LCDUI Graphics by multiplying positions and
 * sizes by one static scale that all instances share. Pixel readings such as translation and image
 * size are converted back to units by integer division, so a wrapper must be given its Graphics
 * before drawing.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Wraps a Graphics and multiplies every coordinate and size by the static scale.
public final class ScaledGraphics {
   /**
    * Pixels per logical unit; for example, at 2, fillRect(3, 4, 5, 6) draws fillRect(6, 8, 10,
    * 12).
    */
   public static int scale;
   public static int level;
   public static int flag;
   public Graphics graphics;

   public ScaledGraphics() {
   }

   public ScaledGraphics(Graphics graphics) {
      this.graphics = graphics;
   }

   public final void drawLine(int x1, int y1, int x2, int y2) {
      this.graphics.drawLine(scale * x1, scale * y1, scale * x2, scale * y2);
   }

   public final void fillRect(int x, int y, int width, int height) {
      this.graphics.fillRect(scale * x, scale * y, scale * width, scale * height);
   }

   public final void drawRect(int x, int y, int width, int height) {
      this.graphics.drawRect(scale * x, scale * y, scale * width, scale * height);
   }

   public final void setClip(int x, int y, int width, int height) {
      this.graphics.setClip(scale * x, scale * y, scale * width, scale * height);
   }

   /**
    * Always draws the full outline, sweeping 0 to 360 degrees.
    */
   public final void drawArc(int x, int y, int width, int height) {
      this.graphics.drawArc(scale * x, scale * y, scale * width, scale * height, 0, 360);
   }

   public final void translate(int x, int y) {
      this.graphics.translate(scale * x, scale * y);
   }

   /**
    * Integer division truncates: a translation of 7 pixels at scale 2 reads back as 3 units. After
    * clears sets scale to 0, this throws ArithmeticException.
    */
   public final int getTranslateXInUnits() {
      return this.graphics.getTranslateX() / scale;
   }

   public final int getTranslateYInUnits() {
      return this.graphics.getTranslateY() / scale;
   }

   public final void setColor(int color) {
      this.graphics.setColor(color);
   }

   public final void drawImage(Image image, int x, int y, int anchor) {
      this.graphics.drawImage(image, scale * x, scale * y, anchor);
   }

   public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      this.graphics.fillRoundRect(scale * x, scale * y, scale * width, scale * height, scale * arcWidth, scale * arcHeight);
   }

   public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      this.graphics.drawRoundRect(scale * x, scale * y, scale * width, scale * height, scale * arcWidth, scale * arcHeight);
   }

   /**
    * Transform and anchor are flags rather than lengths, so they pass through unscaled.
    */
   public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      this.graphics.drawRegion(image, scale * srcX, scale * srcY, scale * width, scale * height, transform, scale * x, scale * y, anchor);
   }

   /**
    * Truncates like the translation getters, so an image whose size is not a multiple of scale
    * reports fewer units than it covers.
    */
   public static int widthInUnits(Image image) {
      return image.getWidth() / scale;
   }

   public static int heightInUnits(Image image) {
      return image.getHeight() / scale;
   }

   /**
    * Restores the defaults, with scale 1 meaning one unit per pixel.
    */
   public static void cinitclone() {
      level = 2;
      scale = 1;
      flag = 1;
   }

   public static void clears() {
      level = 0;
      scale = 0;
      flag = 0;
   }

   static {
      // Runs before cinitclone, so the defaults are set only after this call returns.
      Static.regClass(51);
      cinitclone();
   }
}
