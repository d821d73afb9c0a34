/*
 * Wraps an MIDP Graphics so callers draw in logical units. Each drawing, clipping and translate
 * call multiplies its positions and sizes by the shared static unitScale before passing them on,
 * and the getters divide the device values back down by it. unitScale, flagValue and modeValue are
 * static, so every Painter shares them; cinitclone sets them to 1, 1 and 2, and clears sets them
 * to zero.
 */
package app.io3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.Static;

final public class Painter {

    /**
     * Must be set, by the one-argument constructor or directly, before any instance method runs;
     * the no-argument constructor leaves it null.
     */
    public Graphics g;


    static {
        Static.regClass(51);
        // Starts unitScale at 1, so every call passes values through unchanged until the scale is
        // altered.
        cinitclone();
    }

    public static void cinitclone() {
        unitScale = 1;
        flagValue = 1;
        modeValue = 2;
    }


    public Painter()
    {
    }


    public Painter(final Graphics graphics) {
        g = graphics;
    }


    public static int getImageWidth(final Image image)
    {
        // Integer division truncates, so a 101-pixel-wide image at scale 2 reports 50.
        return image.getWidth() / unitScale;
    }

    public static int getImageHeight(final Image image) {
        return image.getHeight() /unitScale;
    }


    final public void fillRect(final int xx, final int yy, final int width, final int height)
    {
        // At scale 2, fillRect(3, 4, 10, 5) fills a 20 by 10 area at device (6, 8).
        g.fillRect(unitScale * xx, unitScale * yy, unitScale * width, unitScale * height);
    }


    final public int getTranslateX() {
        // Undoes the scaling in translate, so translate(5, 0) at scale 2 reads back as 5.
        return g.getTranslateX() / unitScale;
    }

    final public void setColor(final int col) {
        g.setColor(col);
    }

    final public void translate(final int x, final int y) {
        g.translate(unitScale * x, unitScale * y);
    }


    final public void drawArc(final int x, final int i, final int imageWidth, final int imageHeight) {
        // Start angle 0 with a 360-degree sweep outlines the full ellipse inside the box.
        g.drawArc(x * unitScale, i * unitScale, imageWidth * unitScale, imageHeight * unitScale, 0, 360);
    }

    final public void drawRoundRect(final int x, final int i, final int imageWidth, final int imageHeight, final int i1, final int i2) {
        g.drawRoundRect(x * unitScale, i * unitScale, imageWidth * unitScale, imageHeight * unitScale, i1 * unitScale, i2 * unitScale);
    }

    final public void drawImage(final Image image, final int xPos, final int yPos, final int horiFlag) {
        g.drawImage(image, unitScale * xPos, unitScale * yPos, horiFlag);
    }


    final public void drawRegion(
            final Image image,
            final int xx, final int yy,
            final int width, final int height,
            final int localFlag,
            int xPos,
            int yPos,
            final int horiFlag
    ) {

        // Only positions and sizes are scaled; the transform localFlag and anchor horiFlag pass
        // through as given.
        g.drawRegion(image,
                xx * unitScale, yy * unitScale,
                width * unitScale, height * unitScale,
                localFlag,
                xPos * unitScale, yPos * unitScale,
                horiFlag);
    }


    final public int getTranslateY() {
        return g.getTranslateY() / unitScale;
    }

    final public void drawLine(final int xStart, final int yStart, final int xEnd, final int yEnd) {
        g.drawLine(unitScale * xStart, unitScale * yStart, unitScale * xEnd, unitScale * yEnd);
    }

    final public void fillRoundRect(final int xx, final int yy, final int width, final int height, final int arcWidth, final int arcHeight) {
        g.fillRoundRect(xx * unitScale, yy * unitScale, width * unitScale, height * unitScale, arcWidth * unitScale, arcHeight * unitScale);
    }

    final public void setClip(final int xx, final int yy, final int width, final int height) {
        g.setClip(unitScale * xx, unitScale * yy, unitScale * width, unitScale * height);
    }

    final public void drawRect( final int xx, final int yy, final int width, final int height ){
        g.drawRect( unitScale * xx, unitScale * yy, unitScale * width, unitScale * height );
    }



  public static int modeValue;
  // factor applied to all coordinates and sizes passed to the Graphics
  public static int unitScale;
  public static int flagValue;

  /**
   * The getters divide by unitScale, so cinitclone must run again before they are used.
   */
  public static void clears() {
    modeValue=0;
    unitScale=0;
    flagValue=0;
  }






}
