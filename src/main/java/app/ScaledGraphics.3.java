/*
 * Draws through a wrapped MIDP Graphics in a logical coordinate space: each drawing call
 * multiplies its positions and sizes by the shared static scale before passing them on, and the
 * size and translation getters divide by scale to map device values back. The static initializer
 * sets scale to 1, so drawing is unscaled until scale is changed. The graphics field must be set
 * before any instance method is called.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Wraps a Graphics and multiplies all coordinates by a shared scale factor. */
public final class ScaledGraphics {
  static {
    Static.regClass(51);
    cinitclone();
  }

  public static int step;
  public static int scale;
  public static int origin;
  public Graphics graphics;

  /**
   * Gives the statics their starting values; it runs from the static initializer and can be called
   * again to restore them after clears.
   */
  public static void cinitclone(){
    scale = 1;
    origin = 1;
    step = 2;
  }

  public ScaledGraphics() {
  }

  public ScaledGraphics(Graphics graphics) {
    this.graphics = graphics;
  }

  /**
   * Integer division truncates, so a 45-pixel-wide image at scale 2 gives 22; scale must be
   * nonzero here.
   */
  public static int scaledWidth(Image img) {
    return (img.getWidth() / scale);
  }

  public static int scaledHeight(Image img) {
    return (img.getHeight() / scale);
  }

  public final void fillRect(int rectX, int rectY, int rectWidth, int rectHeight) {
    graphics.fillRect((scale * rectX), (scale * rectY), (scale * rectWidth), (scale * rectHeight));
  }

  /**
   * Inverse of translate: translate(5, 3) at scale 3 moves the origin by 15 and 9, and this
   * returns 15 / 3 = 5.
   */
  public final int scaledTranslateX() {
    return (graphics.getTranslateX() / scale);
  }

  public final void setColor(int color) {
    graphics.setColor(color);
  }

  public final void translate(int rectX, int rectY) {
    graphics.translate((scale * rectX), (scale * rectY));
  }

  public final void drawArc(int rectX, int rectY, int rectWidth, int rectHeight) {
    // The fixed 0 and 360 make this a full circle or ellipse inside the scaled bounding box.
    graphics.drawArc((rectX * scale), (rectY * scale), (rectWidth * scale), (rectHeight * scale), 0, 360);
  }

  public final void drawRoundRect(int rectX, int rectY, int rectWidth, int rectHeight, int arcWidth, int arcHeight) {
    graphics.drawRoundRect((rectX * scale), (rectY * scale), (rectWidth * scale), (rectHeight * scale), (arcWidth * scale), (arcHeight * scale));
  }

  public final void drawImage(Image img, int rectX, int rectY, int anchor) {
    graphics.drawImage(img, (scale * rectX), (scale * rectY), anchor);
  }

  /**
   * The source region is scaled too, so src must be stored at scale times its logical size;
   * transform and anchor pass through unchanged.
   */
  public final void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
    graphics.drawRegion(src, (x_src * scale), (y_src * scale), (width * scale), (height * scale), transform, (x_dest * scale), (y_dest * scale), anchor);
  }

  public final int scaledTranslateY() {
    return (graphics.getTranslateY() / scale);
  }

  /**
   * Despite the parameter names, these are two endpoints, and both are scaled.
   */
  public final void drawLine(int rectX, int rectY, int rectWidth, int rectHeight) {
    graphics.drawLine((scale * rectX), (scale * rectY), (scale * rectWidth), (scale * rectHeight));
  }

  public final void fillRoundRect(int rectX, int rectY, int rectWidth, int rectHeight, int arcWidth, int arcHeight) {
    graphics.fillRoundRect((rectX * scale), (rectY * scale), (rectWidth * scale), (rectHeight * scale), (arcWidth * scale), (arcHeight * scale));
  }

  public final void setClip(int rectX, int rectY, int rectWidth, int rectHeight) {
    graphics.setClip((scale * rectX), (scale * rectY), (scale * rectWidth), (scale * rectHeight));
  }

  public final void drawRect(int rectX, int rectY, int rectWidth, int rectHeight) {
    graphics.drawRect((scale * rectX), (scale * rectY), (scale * rectWidth), (scale * rectHeight));
  }

  /**
   * Sets every static to zero; until scale is set again, drawing collapses to the origin and the
   * dividing methods throw ArithmeticException.
   */
  public static void clears(){
    step = 0;
    scale = 0;
    origin = 0;
  }
}
