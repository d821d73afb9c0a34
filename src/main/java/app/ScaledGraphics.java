/*
 * Forwards drawing calls to a wrapped MIDP Graphics, multiplying logical coordinates and sizes by
 * the shared static scale. The getters divide device values back into logical units. All instances
 * share the static fields, which the class initializer sets through cinitclone and clears zeroes.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps a Graphics and multiplies all coordinates and sizes by {@link #scale}.
 */
public final class ScaledGraphics {
    public Graphics g;
    /**
     * Static, so changing it rescales every wrapper at once. It must be nonzero before any method
     * that divides by it is called.
     */
    public static int scale;
    public static int offset;
    public static int grid;

    public ScaledGraphics() {}

    public ScaledGraphics(Graphics graphics) {
        g = graphics;
    }

    /**
     * Integer division truncates, so a device translation of 5 at scale 2 reads back as 2.
     */
    public final int getOriginX() {
        return g.getTranslateX() / scale;
    }

    public final int getOriginY() {
        return g.getTranslateY() / scale;
    }

    /**
     * Colours are values, not positions, so they are passed through unscaled.
     */
    public final void setColor(int argb) {
        g.setColor(argb);
    }

    public final void translate(int x, int y) {
        g.translate(scale * x, scale * y);
    }

    public final void setClip(int x, int y, int width, int height) {
        g.setClip(scale * x, scale * y, scale * width,
                scale * height);
    }

    public final void drawRect(int x, int y, int width, int height) {
        g.drawRect(scale * x, scale * y, scale * width,
                scale * height);
    }

    public final void fillRect(int x, int y, int width, int height) {
        g.fillRect(scale * x, scale * y, scale * width,
                scale * height);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(scale * x1, scale * y1, scale * x2,
                scale * y2);
    }

    /**
     * Always draws a full 360-degree ellipse, with sx and sy as its width and height.
     */
    public final void drawArc(int x, int y, int sx, int sy) {
        g.drawArc(x * scale, y * scale, sx * scale, sy * scale, 0, 360);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.drawRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.fillRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
    }

    /**
     * The anchor holds flags, not a position, so it is not scaled.
     */
    public final void drawImage(Image image, int x, int y, int anchor) {
        g.drawImage(image, scale * x, scale * y, anchor);
    }

    public static int logicalWidth(Image image) {
        return image.getWidth() / scale;
    }

    public static int logicalHeight(Image image) {
        return image.getHeight() / scale;
    }

    /**
     * The transform and anchor are flags and stay unscaled. Source and destination rectangles are
     * both scaled.
     */
    public final void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        g.drawRegion(src, x_src * scale, y_src * scale, width * scale, height * scale, transform, x_dest * scale, y_dest * scale, anchor);
    }

    static public void cinitclone() {
        scale = 1;
        offset = 1;
        grid = 2;
    }

    static {
        Static.regClass(51);
        cinitclone();
    }

    /**
     * Leaves scale at 0, so drawing collapses to the origin and the divisions throw
     * ArithmeticException until cinitclone runs again.
     */
    static public void clears() {
        grid = 0;
        scale = 0;
        offset = 0;
    }
}
