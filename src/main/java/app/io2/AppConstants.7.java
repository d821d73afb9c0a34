/*
 * Maps a logical coordinate space onto device pixels through one shared static factor. Drawing
 * calls multiply positions and sizes by scale before passing them to the wrapped MIDP Graphics.
 * The image-size and origin getters divide by scale to map pixels back. initStatics sets the
 * statics when the class loads, and clears sets them to zero; after clears, each dividing getter
 * throws ArithmeticException until initStatics runs again.
 */
package app.io2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Wraps a Graphics and multiplies all coordinates and sizes by scale.
public final class AppConstants {
   public static int scale;
   public static int renderFlag;
   public static int sizeCode;
   /**
    * Must be set before any drawing call, because the no-argument constructor leaves it null and
    * the wrapper methods would then throw NullPointerException.
    */
   public Graphics graphics;

   /**
    * Integer division truncates: with scale 2, a 33-pixel-wide image reports 16 logical units.
    */
   public static int getImageWidth(Image image) {
      return image.getWidth() / scale;
   }

   public static int getImageHeight(Image image) {
      return image.getHeight() / scale;
   }

   public final void fillRect(int x, int y, int width, int height) {
      this.graphics.fillRect(x * scale, y * scale, width * scale, height * scale);
   }

   /**
    * Reads the translation back in logical units: translate(5, 0) at scale 3 moves the origin 15
    * pixels, and 15 / 3 gives 5.
    */
   public final int getOriginX() {
      return this.graphics.getTranslateX() / scale;
   }

   public final void setColor(int color) {
      this.graphics.setColor(color);
   }

   public final void translate(int x, int y) {
      this.graphics.translate(x * scale, y * scale);
   }

   public final void drawArc(int x, int y, int width, int height) {
      // Start angle 0 and sweep 360 are fixed, so this always outlines a full ellipse inside the
      // scaled bounding box.
      this.graphics.drawArc(x * scale, y * scale, width * scale, height * scale, 0, 360);
   }

   public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      this.graphics.drawRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
   }

   public final void drawImage(Image image, int x, int y, int anchor) {
      this.graphics.drawImage(image, x * scale, y * scale, anchor);
   }

   /**
    * The source rectangle is scaled too, so the image is indexed in device pixels; transform and
    * anchor pass through unchanged.
    */
   public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
      this.graphics.drawRegion(image, srcX * scale, srcY * scale, width * scale, height * scale, transform, destX * scale, destY * scale, anchor);
   }

   public final int getOriginY() {
      return this.graphics.getTranslateY() / scale;
   }

   public final void drawLine(int x1, int y1, int x2, int y2) {
      this.graphics.drawLine(x1 * scale, y1 * scale, x2 * scale, y2 * scale);
   }

   public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      this.graphics.fillRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
   }

   public final void setClip(int x, int y, int width, int height) {
      this.graphics.setClip(x * scale, y * scale, width * scale, height * scale);
   }

   public final void drawRect(int x, int y, int width, int height) {
      this.graphics.drawRect(x * scale, y * scale, width * scale, height * scale);
   }

   public static void initStatics() {
      scale = 1;
      renderFlag = 1;
      sizeCode = 2;
   }

   public AppConstants(Graphics graphics) {
      this.graphics = graphics;
   }

   public AppConstants() {
   }

   public static void clears() {
      sizeCode = 0;
      scale = 0;
      renderFlag = 0;
   }

   static {
      Static.regClass(51);
      initStatics();
   }
}
