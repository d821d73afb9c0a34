package app;

import javax.microedition.lcdui.Image;

import app.io3.Painter;
import data.TimedEntry;
import j.EffectImageCache;

/**
 * Draws an image by its id, from the image cache (the record store, the jar's /eff_auto/, else
 * asked of the server); nothing while the image is not in.
 */
public final class SpriteRenderer {
    public static void draw(Painter g, int id, int x, int y, int transform, int anchor) {
        drawImage(g, image(id), x, y, transform, anchor);
    }

    /** The image of this id, or null while it is not in. */
    public static Image image(int id) {
        TimedEntry entry = EffectImageCache.getEffect((short) id);
        return entry == null ? null : entry.icon;
    }

    /** The whole image, turned by the transform, placed by the anchor. */
    public static void drawImage(Painter g, Image image, int x, int y, int transform, int anchor) {
        if (image != null) {
            g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
        }
    }
}
