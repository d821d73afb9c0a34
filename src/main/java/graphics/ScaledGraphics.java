/*
 * Draws onto a MIDP Graphics through one shared static scale factor: drawing calls multiply
 * logical coordinates, sizes and corner arcs by scale before delegating, while the image-size and
 * translation getters divide device values back by it. Static initialization sets the defaults,
 * and clears zeroes them.
 */
package graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps a Graphics and multiplies all coordinates and sizes by the scale factor.
 */
public final class ScaledGraphics
{
    public static int lineWidth;
    public static int scale;
    public static int offset;
    public Graphics graphics;

    static
    {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone()
    {
        scale = 1;
        offset = 1;
        lineWidth = 2;
    }

    public ScaledGraphics()
    {
    }

    public ScaledGraphics(Graphics g)
    {
        graphics = g;
    }

    public static int getImageWidth(Image i)
    {
        // Integer division truncates, so a 33-pixel-wide image at scale 2 reports 16 logical
        // units.
        return i.getWidth() / scale;
    }

    public static int getImageHeight(Image i)
    {
        return i.getHeight() / scale;
    }

    public final void translate(int x, int y)
    {
        graphics.translate(scale * x, scale * y);
    }

    public final int getOffsetX()
    {
        // Returns the device translation in logical units, so after translate(5, 0) at scale 2
        // this returns 5.
        return graphics.getTranslateX() / scale;
    }

    public final int getOffsetY()
    {
        return graphics.getTranslateY() / scale;
    }

    public final void setColor(int value)
    {
        graphics.setColor(value);
    }

    public final void drawLine(int x1, int y1, int x2, int y2)
    {
        graphics.drawLine(scale * x1, scale * y1, scale * x2, scale * y2);
    }

    public final void drawRect(int x, int y, int w, int h)
    {
        graphics.drawRect(scale * x, scale * y, scale * w, scale * h);
    }

    public final void drawRoundRect(int x, int y, int w, int h, int r1, int r2)
    {
        graphics.drawRoundRect(scale * x, scale * y, scale * w, scale * h, scale * r1, scale * r2);
    }

    public final void fillRect(int x, int y, int w, int h)
    {
        graphics.fillRect(scale * x, scale * y, scale * w, scale * h);
    }

    public final void fillRoundRect(int x, int y, int w, int h, int r1, int r2)
    {
        graphics.fillRoundRect(scale * x, scale * y, scale * w, scale * h, scale * r1, scale * r2);
    }

    /**
     * Always traces the whole ellipse, from 0 through 360 degrees, inside the scaled bounding box.
     */
    public final void drawArc(int x, int y, int w, int h)
    {
        graphics.drawArc(scale * x, scale * y, scale * w, scale * h, 0, 360);
    }

    public final void setClip(int x, int y, int w, int h)
    {
        graphics.setClip(scale * x, scale * y, scale * w, scale * h);
    }

    public final void drawRegion(Image i, int sx, int sy, int w, int h, int transform, int x, int y, int anchor)
    {
        // The source region is scaled like the destination; transform and anchor flags pass
        // through unchanged.
        graphics.drawRegion(i, scale * sx, scale * sy, scale * w, scale * h, transform, scale * x, scale * y, anchor);
    }

    public final void drawImage(Image i, int x, int y, int a)
    {
        // Only the position is scaled; the image is drawn at its own pixel size.
        graphics.drawImage(i, scale * x, scale * y, a);
    }

    public static void clears()
    {
        // With scale at 0, every scaled draw collapses to the origin and the dividing getters
        // throw ArithmeticException until cinitclone runs again.
        lineWidth = 0;
        scale = 0;
        offset = 0;
    }
}
