/*
 * Draws onto an LCDUI Graphics in logical units: drawing calls multiply positions and sizes by the
 * shared static scale, and the getters divide device values by it. The static fields are shared by
 * every painter; cinitclone sets their defaults and clears zeroes them. The no-argument
 * constructor leaves graphics null until it is assigned.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps a {@link Graphics} and multiplies every coordinate and size by {@link #scale}.
 */
public final class CanvasPainter {
    public static int mode;
    /**
     * Defaults to 1, which passes values through unchanged. With scale 2, fillRect(3, 4, 10, 5)
     * fills device pixels from (6, 8), sized 20 by 10.
     */
    public static int scale;
    public static int step;
    public Graphics graphics;

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone() {
        scale = 1;
        step = 1;
        mode = 2;
    }

    public CanvasPainter() {}

    public CanvasPainter(Graphics graphics) {
        this.graphics = graphics;
    }

    /**
     * Integer division truncates, so a 21-pixel-wide image at scale 2 reports 10; with scale 0
     * this throws ArithmeticException.
     */
    public static int imageWidth(Image image) {
        return image.getWidth() / scale;
    }

    public static int imageHeight(Image image) {
        return image.getHeight() / scale;
    }

    public final void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(scale * x, scale * y, scale * width, scale * height);
    }

    public final int getTranslateX() {
        return graphics.getTranslateX() / scale;
    }

    public final void setColor(int color) {
        graphics.setColor(color);
    }

    public final void translate(int x, int y) {
        graphics.translate(scale * x, scale * y);
    }

    // Full 360 degree arc, i.e. an ellipse outline.
    public final void drawOval(int x, int y, int width, int height) {
        graphics.drawArc(x * scale, y * scale, width * scale, height * scale, 0, 360);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        graphics.drawRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
    }

    /**
     * Only the position is scaled; the image keeps its own pixel size and the anchor is passed as
     * given.
     */
    public final void drawImage(Image image, int x, int y, int anchor) {
        graphics.drawImage(image, scale * x, scale * y, anchor);
    }

    public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y,
            int anchor) {
        // The source rectangle is scaled as well, so it is given in logical units of an image
        // stored at device resolution.
        graphics.drawRegion(image, srcX * scale, srcY * scale, width * scale, height * scale, transform, x * scale,
                y * scale, anchor);
    }

    public final int getTranslateY() {
        return graphics.getTranslateY() / scale;
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        graphics.drawLine(scale * x1, scale * y1, scale * x2, scale * y2);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        graphics.fillRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
    }

    public final void setClip(int x, int y, int width, int height) {
        graphics.setClip(scale * x, scale * y, scale * width, scale * height);
    }

    public final void drawRect(int x, int y, int width, int height) {
        graphics.drawRect(scale * x, scale * y, scale * width, scale * height);
    }

    /**
     * Afterwards drawing calls turn every value into 0, and the dividing methods throw until
     * cinitclone runs again.
     */
    public static void clears() {
        mode = 0;
        scale = 0;
        step = 0;
    }
}
