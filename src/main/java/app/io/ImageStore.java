package app.io;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.io3.Painter;
import game.Game;

/** The character part images by id, loaded once from the jar's /sprite/<id>.png. */
public final class ImageStore {
    private static final Hashtable images = new Hashtable();

    /** The image of this id, or null when the jar has none. */
    public static Image get(short id) {
        // Keyed by the id as a string. Misses are not kept, so a missing image is looked up in the
        // jar on every call.
        Object image = images.get(String.valueOf(id));
        if (image == null) {
            image = Game.loadImage("/sprite/" + id + ".png");
            if (image != null) {
                images.put(String.valueOf(id), image);
            }
        }
        return (Image) image;
    }

    public static boolean isLoaded(short id) {
        return get(id) != null;
    }

    /** Draws the image of this id at x, y (scaled as the painter scales) with a transform and an anchor (0: top left). */
    public static void draw(Painter g, int id, int x, int y, int transform, int anchor) {
        // id is cut to a short: 65541 reads image 5.
        Image image = get((short) id);
        if (image != null) {
            // Draws on the underlying Graphics, so x and y are scaled here: 10 at unitScale 2
            // lands at 20.
            g.g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform,
                    x * Painter.unitScale, y * Painter.unitScale, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
        }
    }

    /** Frees the loaded images. */
    public static void clear() {
        images.clear();
    }
}
