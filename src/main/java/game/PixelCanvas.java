/*
 * Wraps an LCDUI Graphics so callers work in logical units. Each coordinate and size is multiplied
 * by the static unit before it reaches the Graphics, and translation offsets and image sizes are
 * divided by it on the way back. unit, mode and flag are static state shared by every instance;
 * cinitclone sets them when the class loads and clears zeroes them.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PixelCanvas {
    public static int mode;
    public static int unit;
    public static int flag;

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone() {
        flag = 1;
        unit = 1;
        mode = 2;

    }

    // Image dimensions in logical units (pixels divided by the scale factor)
    public static int imageWidth(Image img) {
        // Integer division truncates, e.g. a 175-pixel-wide image with unit 2 gives 87.
        return img.getWidth() / unit;
    }

    public static int imageHeight(Image img) {
        return img.getHeight() / unit;
    }

    public Graphics graphics;
    /**
     * graphics stays null here, so it must be assigned before any drawing call.
     */
    public PixelCanvas() {
        super();
    }

    public PixelCanvas(Graphics g) {
        super();
        graphics = g;
    }
    public final void fillRect(int x, int y, int w, int h) {
        // With unit 2, fillRect(3, 4, 10, 5) fills a 20x10 pixel area at (6, 8).
        graphics.fillRect(unit * x, unit * y, unit * w, unit * h);
    }
    public final int translateX() {
        return graphics.getTranslateX() / unit;
    }
    public final void setColor(int c) {
        graphics.setColor(c);
    }
    public final void translate(int x, int y) {
        graphics.translate(unit * x, unit * y);
    }
    public final void drawArc(int x, int y, int w, int h) {
        // Draws a whole ellipse outline, starting at angle 0 and sweeping 360 degrees; the angles
        // are not scaled.
        graphics.drawArc(x * unit, y * unit, w * unit, h * unit, 0, 360);
    }
    public final void drawRoundRect(int x, int y, int w, int h, int r, int r_) {
        graphics.drawRoundRect(x * unit, y * unit, w * unit, h * unit, r * unit, r_ * unit);
    }
    public final void drawImage(Image img, int x, int y, int anchor) {
        graphics.drawImage(img, unit * x, unit * y, anchor);
    }
    public final void drawRegion(Image img, int x, int y, int w, int h, int trans, int x_, int y_, int anchor) {
        // Both the source region inside the image and the destination point are scaled, while
        // trans and anchor pass through unchanged.
        graphics.drawRegion(img, x * unit, y * unit, w * unit, h * unit, trans, x_ * unit, y_ * unit, anchor);
    }
    public final int translateY() {
        return graphics.getTranslateY() / unit;
    }
    public final void drawLine(int x, int y, int x_, int y_) {
        graphics.drawLine(x * unit, y * unit, x_ * unit, y_ * unit);
    }
    public final void fillRoundRect(int x, int y, int w, int h, int r, int r_) {
        graphics.fillRoundRect(x * unit, y * unit, w * unit, h * unit, r * unit, r_ * unit);
    }
    public final void setClip(int x, int y, int w, int h) {
        graphics.setClip(x * unit, y * unit, w * unit, h * unit);
    }
    public final void drawRect(int x, int y, int w, int h) {
        graphics.drawRect(x * unit, y * unit, w * unit, h * unit);
    }
    /**
     * After this, unit is 0, so the methods that divide by it throw ArithmeticException until
     * cinitclone runs again.
     */
    public static void clears() {
        mode = 0;
        unit = 0;
        flag = 0;

    }
}
