package app;

import javax.microedition.lcdui.Image;

import app.io3.Painter;

/** Draws a whole image, turned by a transform and placed by an anchor. */
public final class DrawUtil {
    public static void drawImage(Painter g, Image image, int x, int y, int transform, int anchor) {
        // The source region is always the whole image, so only the transform and the anchor vary.
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }
}
