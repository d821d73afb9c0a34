/*
 * Wraps a MIDP Graphics so callers draw in logical coordinates, which are multiplied by the shared
 * static scale before reaching the device. Image sizes and the translation origin are divided by
 * scale to convert them back. clears zeroes all three statics and cinitclone restores their
 * defaults, so cinitclone must run again before any dividing method is called.
 */
package k;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemFitter
{
    public Graphics g;
    // Multiplier applied to every logical coordinate before drawing
    public static int scale;
    public static int unit;
    public static int step;

    static
    {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone()
    {
        scale = 1;
        unit = 1;
        step = 2;
    }

    public static void clears()
    {
        // With scale at zero, every drawing call collapses to the origin and the dividing methods
        // throw ArithmeticException.
        step = scale = unit = 0;
    }

    public ItemFitter()
    {
    }

    public ItemFitter(Graphics g1)
    {
        g = g1;
    }

    public final void drawLine(int i, int j, int k, int l)
    {
        g.drawLine(i * scale, j * scale, k * scale, l * scale);
    }

    public final void fillRect(int i, int j, int k, int l)
    {
        g.fillRect(i * scale, j * scale, k * scale, l * scale);
    }

    public final void drawRect(int i, int j, int k, int l)
    {
        g.drawRect(i * scale, j * scale, k * scale, l * scale);
    }

    public final void drawRoundRect(int i, int j, int k, int l, int i1, int j1)
    {
        g.drawRoundRect(i * scale, j * scale, k * scale, l * scale, i1 * scale, j1 * scale);
    }

    public final void fillRoundRect(int i, int j, int k, int l, int i1, int j1)
    {
        g.fillRoundRect(i * scale, j * scale, k * scale, l * scale, i1 * scale, j1 * scale);
    }

    public final void drawArc(int i, int j, int k, int l)
    {
        // The angles 0 and 360 are passed unscaled, so this always draws a full ellipse inside the
        // scaled bounding box.
        g.drawArc(i * scale, j * scale, k * scale, l * scale, 0, 360);
    }

    public final void setColor(int i)
    {
        g.setColor(i);
    }

    public final void setClip(int i, int j, int k, int l)
    {
        g.setClip(i * scale, j * scale, k * scale, l * scale);
    }

    public final void translate(int i, int j)
    {
        g.translate(i * scale, j * scale);
    }

    public final void drawImage(Image image, int i, int j, int k)
    {
        g.drawImage(image, i * scale, j * scale, k);
    }

    public final void drawRegion(Image image, int i, int j, int k, int l, int i1, int j1, int k1, int l1)
    {
        // The source rectangle and destination point are scaled, while the transform i1 and the
        // anchor l1 pass through unchanged.
        g.drawRegion(image, i * scale, j * scale, k * scale, l * scale, i1, j1 * scale, k1 * scale, l1);
    }

    public static int imageWidth(Image image)
    {
        // Integer division truncates, so a 101-pixel-wide image at scale 2 reports 50.
        return image.getWidth() / scale;
    }

    public static int imageHeight(Image image)
    {
        return image.getHeight() / scale;
    }

    public final int getOriginX()
    {
        // Inverts translate: from an untranslated origin, translate(5, 0) at scale 2 moves the
        // device origin by 10, which reads back here as 5.
        return g.getTranslateX() / scale;
    }

    public final int getOriginY()
    {
        return g.getTranslateY() / scale;
    }

}
