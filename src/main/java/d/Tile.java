/*
 * Draws a cached image at a fixed point on a 24-pixel grid, looking it up by index and skipping
 * drawing while the scene is hidden.
 */
package d;

import javax.microedition.lcdui.Image;

public final class Tile {
    private int originX;
    private int originY;
    public int index;

    public Tile(int idx, int row) {
        // Example: idx 2, row 1 gives (60, 51), the column centre and three pixels below the row's
        // bottom edge.
        originX = (idx * 24) + 12;
        originY = (row * 24) + 24 + 3;
    }

    private Object lookup() {
        // The key is index as decimal text, so index 7 looks up "7".
        Object o = ImageCache.images.get(String.valueOf(index));
        if (o == null) {
            o = null;
        }
        return o;
    }

    public final void render(Painter g) {
        // Drawn anchored at bottom / horizontal centre (anchor value 33)
        if (!Scene.hidden && lookup() != null) {
            g.drawImage((Image)lookup(), originX, originY, 33);
        }
    }
}
