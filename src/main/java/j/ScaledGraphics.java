/*
 * Drawing calls go through an instance that holds a Graphics, turning logical units into device
 * pixels by the static sizeUnit that all instances share. The static getters turn image sizes and
 * the current translation back into logical units by integer division. The static block registers
 * the class and calls cinitclone, so sizeUnit starts at 1 and drawing is unscaled until that field
 * changes. clears zeroes all three static fields.
 */
package j;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Wraps a Graphics and multiplies every coordinate and size by sizeUnit.
public final class ScaledGraphics
{

        public ScaledGraphics()
        {
        }

        public static int getScaledWidth(Image img)
        {
                // Integer division truncates: a 33-pixel-wide image with sizeUnit 2 gives 16. With
                // sizeUnit 0, as after clears, this throws ArithmeticException.
                return img.getWidth() / sizeUnit;
        }

        public static int getScaledHeight(Image img)
        {
                return img.getHeight() / sizeUnit;
        }

        public final void setColor(int col)
        {
                graphics.setColor(col);
        }

        public final void fillRect(int x, int y, int width, int height)
        {
                // With sizeUnit 2, fillRect(3, 4, 10, 5) fills from device pixel (6, 8), 20 wide
                // and 10 high.
                graphics.fillRect(sizeUnit * x, sizeUnit * y, sizeUnit * width, sizeUnit * height);
        }

        public final int getTranslatedX()
        {
                // A device offset that sizeUnit does not divide reads back truncated: offset 5
                // with sizeUnit 2 gives 2.
                return graphics.getTranslateX() / sizeUnit;
        }

        public final int getTranslatedY()
        {
                return graphics.getTranslateY() / sizeUnit;
        }

        public final void setClip(int x, int y, int width, int height)
        {
                graphics.setClip(sizeUnit * x, sizeUnit * y, sizeUnit * width, sizeUnit * height);
        }

        public final void drawRegion(Image img, int src_x, int src_y, int src_w, int src_h, int trans, int x, int y, 
                int anchor)
        {
                // The source rectangle is scaled too, so src values use the same logical units
                // that getScaledWidth returns; trans and anchor pass through unchanged.
                graphics.drawRegion(img, sizeUnit * src_x, sizeUnit * src_y, sizeUnit * src_w, sizeUnit * src_h, trans, sizeUnit * x, sizeUnit * y, anchor);
        }

        public final void drawImage(Image img, int x, int y, int anchor)
        {
                // Only the position is scaled; the image keeps its own pixel size.
                graphics.drawImage(img, sizeUnit * x, sizeUnit * y, anchor);
        }

        public final void drawArc(int x, int y, int width, int height)
        {
                // Start angle 0 and arc 360 draw the whole ellipse inside the bounding box.
                graphics.drawArc(sizeUnit * x, sizeUnit * y, sizeUnit * width, sizeUnit * height, 0, 360);
        }

        public final void drawRect(int x, int y, int width, int height)
        {
                graphics.drawRect(sizeUnit * x, sizeUnit * y, sizeUnit * width, sizeUnit * height);
        }

        public final void drawLine(int x, int y, int until_x, int until_y)
        {
                graphics.drawLine(sizeUnit * x, sizeUnit * y, sizeUnit * until_x, sizeUnit * until_y);
        }

        public final void drawRoundRect(int x, int y, int width, int height, int arc_width, int arc_height)
        {
                graphics.drawRoundRect(sizeUnit * x, sizeUnit * y, sizeUnit * width, sizeUnit * height, sizeUnit * arc_width, sizeUnit * arc_height);
        }

        public final void fillRoundRect(int x, int y, int width, int height, int arc_width, int arc_height)
        {
                graphics.fillRoundRect(sizeUnit * x, sizeUnit * y, sizeUnit * width, sizeUnit * height, sizeUnit * arc_width, sizeUnit * arc_height);
        }

        public final void translate(int x, int y)
        {
                // Translations add up in device pixels, and getTranslatedX reads the sum back
                // divided by sizeUnit.
                graphics.translate(sizeUnit * x, sizeUnit * y);
        }

        public ScaledGraphics(Graphics g)
        {
                graphics = g;
        }

        public static void cinitclone()
        {
                sizeUnit = 1;
                scaleDivisor = 1;
                originOffset = 2;
        }

        public static void clears()
        {
                originOffset = 0;
                sizeUnit = 0;
                scaleDivisor = 0;
        }

        public Graphics graphics;
        /**
         * Because this field is static, changing it rescales later calls on every instance.
         */
        public static int sizeUnit;
        public static int scaleDivisor;
        public static int originOffset;
        static 
        {
        Static.regClass(51);
        cinitclone();
        }
}
