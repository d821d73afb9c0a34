/*
 * Lets drawing code work in logical units: each Painter forwards calls to its Graphics after
 * multiplying coordinates, sizes and arc sizes by the static unit, and the translate and
 * image-size getters divide by it. Because unit is static, every instance scales alike; cinitclone
 * sets it to 1 at class load, and clears zeroes it.
 */
package i;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps a Graphics and multiplies every coordinate and size by {@link #unit}.
 */
public final class Painter {

    /**
     * Target of every call; the no-argument constructor leaves it null, so it must be assigned
     * before drawing.
     */
    public Graphics g;
    public static int halfDivisor;
    /**
     * Scale factor shared by all instances; at unit 2, fillRect(3, 4, 5, 6) fills the pixel
     * rectangle (6, 8, 10, 12).
     */
    public static int unit;
    public static int spare;

    static {
        Static.regClass(51);
    }

    public Painter() {
    }

    public Painter(Graphics g) {
        this.g = g;
    }

    /**
     * Integer division truncates: a 25-pixel-wide image at unit 2 reports 12.
     */
    public static int logicalWidth(Image image) {
        return image.getWidth() / unit;
    }

    public static int logicalHeight(Image image) {
        return image.getHeight() / unit;
    }

    public final void fillRect(int x, int y, int w, int h) {
        g.fillRect(unit * x, unit * y, unit * w, unit * h);
    }

    /**
     * Divides the pixel offset back to logical units, dropping any remainder.
     */
    public final int translateX() {
        return g.getTranslateX() / unit;
    }

    /**
     * Colour is not a coordinate, so it passes through unscaled.
     */
    public final void setColor(int rgb) {
        g.setColor(rgb);
    }

    public final void translate(int x, int y) {
        g.translate(unit * x, unit * y);
    }

    /**
     * Sweeps 0 to 360 degrees, so it draws a complete ellipse outline.
     */
    public final void drawArc(int x, int y, int w, int h) {
        g.drawArc(x * unit, y * unit, w * unit, h * unit, 0, 360);
    }

    public final void drawRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
        int scaleX = unit;
        int scaleY = unit;
        int scaleW = unit;
        int scaleH = unit;
        g.drawRoundRect(x * scaleX, y * scaleY, w * scaleW, h * scaleH, arcWidth * unit, arcHeight * unit);
    }

    /**
     * Only the position is scaled; the image keeps its pixel size.
     */
    public final void drawImage(Image img, int x, int y, int anchor) {
        g.drawImage(img, unit * x, unit * y, anchor);
    }

    /**
     * The source rectangle is scaled too; transform and anchor pass through.
     */
    public final void drawRegion(Image src, int srcX, int srcY, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        g.drawRegion(src, srcX * unit, srcY * unit, width * unit, height * unit, transform, x_dest * unit, y_dest * unit, anchor);
    }

    public final int translateY() {
        return g.getTranslateY() / unit;
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(unit * x1, unit * y1, unit * x2, unit * y2);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.fillRoundRect(x * unit, y * unit, width * unit, height * unit, arcWidth * unit, arcHeight * unit);
    }

    public final void setClip(int x, int y, int width, int height) {
        g.setClip(unit * x, unit * y, unit * width, unit * height);
    }

    public final void drawRect(int x, int y, int width, int height) {
        g.drawRect(unit * x, unit * y, unit * width, unit * height);
    }

    static {
        cinitclone();
    }

    public static void cinitclone() {
        unit = 1;
        spare = 1;
        halfDivisor = 2;
    }

    /**
     * With unit 0 every draw collapses to zero, and the dividing getters throw ArithmeticException
     * until cinitclone runs again.
     */
    public static void clears() {
        halfDivisor = 0;
        unit = 0;
        spare = 0;
    }
}
